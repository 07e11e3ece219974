/*
 * Holds one validated payment order as eight named strings, filled by splitting the comma-joined
 * text that FieldsValidator.validate returns. Positions 0 to 7 map to name, town, account,
 * description, model, reference, amount and payment code, in the order the validator joins them.
 * IpsTextGenerator reads the values back through the getters.
 */
package com.syrodex.qrgenerator.qr.ips;

public class IpsModel {
    /**
     * Keeps the raw split result; the setters below change only the named fields, so after a
     * setter call this array can differ from them.
     */
    private String[] resultArray;
    private String nameET;
    private String townET;
    private String accountET;
    private String paymentDescET;
    private String modelET;
    private String pozivET;
    private String iznosET;
    private String paymentCodeSpn;

    public IpsModel(String text) {
        // String.split drops trailing empty strings, so the validator's trailing comma adds no
        // ninth element.
        resultArray = text.split(",");
        nameET = resultArray[0];
        townET = resultArray[1];
        accountET = resultArray[2];
        paymentDescET = resultArray[3];
        modelET = resultArray[4];
        pozivET = resultArray[5];
        iznosET = resultArray[6];
        paymentCodeSpn = resultArray[7];
    }

    public String[] getResultArray() {
        return resultArray;
    }

    public void setResultArray(String[] resultArray) {
        this.resultArray = resultArray;
    }

    public String getNameET() {
        return nameET;
    }

    public void setNameET(String nameET) {
        this.nameET = nameET;
    }

    public String getTownET() {
        return townET;
    }

    public void setTownET(String townET) {
        this.townET = townET;
    }

    public String getAccountET() {
        return accountET;
    }

    public void setAccountET(String accountET) {
        this.accountET = accountET;
    }

    public String getPaymentDescET() {
        return paymentDescET;
    }

    public void setPaymentDescET(String paymentDescET) {
        this.paymentDescET = paymentDescET;
    }

    public String getModelET() {
        return modelET;
    }

    public void setModelET(String modelET) {
        this.modelET = modelET;
    }

    public String getPozivET() {
        return pozivET;
    }

    public void setPozivET(String pozivET) {
        this.pozivET = pozivET;
    }

    public String getIznosET() {
        return iznosET;
    }

    public void setIznosET(String iznosET) {
        this.iznosET = iznosET;
    }

    public String getPaymentCodeSpn() {
        return paymentCodeSpn;
    }

    public void setPaymentCodeSpn(String paymentCodeSpn) {
        this.paymentCodeSpn = paymentCodeSpn;
    }

    /**
     * Returns this same instance, not a copy.
     */
    public IpsModel get(){
        return this;
    }
}
