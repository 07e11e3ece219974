/*
 * Checks the eight payment-form strings in a fixed order and returns one of two things. On the
 * first failed check it returns that check's message, prefixed "Error111-". When every check
 * passes it returns the fields joined with commas, which IpsModel splits back apart. Callers can
 * tell the two outcomes apart only by that prefix.
 */
package com.syrodex.qrgenerator.qr.ips;

public class FieldsValidator {
    private String nameET;
    private String townET;
    private String accountET;
    private String paymentDescET;
    private String modelET;
    private String pozivET;
    private String iznosET;
    private String paymentCodeSpn;

    public FieldsValidator(String nameET, String townET, String accountET, String paymentDescET, String modelET, String pozivET, String iznosET, String paymentCodeSpn) {
        this.nameET = nameET;
        this.townET = townET;
        this.accountET = accountET;
        this.paymentDescET = paymentDescET;
        this.modelET = modelET;
        this.pozivET = pozivET;
        this.iznosET = iznosET;
        this.paymentCodeSpn = paymentCodeSpn;
    }

    /**
     * Required-field checks run before format checks, so an empty amount is reported as missing
     * rather than as badly formatted.
     */
    public String validate() {
        if (nameET.isEmpty()) {
            return "Error111-Naziv primaoca je obavezno polje";
        } else if (accountET.isEmpty()) {
            return "Error111-Broj racuna je obavezno polje";
        } else if (accountET.length() != 18) {
            return "Error111-Broj racuna jmora imati tacno 18 cifara";
        } else if (iznosET.isEmpty()) {
            return "Error111-Iznos placanja je obavezno polje";
        }

        if (iznosET.contains(".")) {
            iznosET = iznosET.trim();
        }

        // matches() needs the whole string to fit a pattern, so "1150.20" and "1150.2" pass while
        // "1150", "1150.200" and "1150,20" fail; with no digits required before the dot, ".5" also
        // passes.
        if (!iznosET.matches("^[0-9]*\\.[0-9]{2}") && !iznosET.matches("^[0-9]*\\.[0-9]{1}")) {
            return "Error111-Iznos mora biti u formatu: npr. 1150.20 ili 1150.2";
        }

        if (modelET.equals("97")) {
            // The pattern allows zero digits, so an empty reference passes under model 97.
            if (!pozivET.matches("^[0-9]*")) {
                return "Error111-Poziv na broj po modelu 97 moze sadrzati iskljucivo brojeve";
            }
        }

        String[] array = new String[]{nameET, townET, accountET, paymentDescET, modelET, pozivET, iznosET, paymentCodeSpn};
        String joined = "";

        // Each field, including the last, gets a trailing comma, so eight fields give
        // "name,town,account,...,code,". This order must match the indexes IpsModel reads.
        for (String field : array) {
            joined = joined.concat(field).concat(",");
        }

        return joined;
    }
}
