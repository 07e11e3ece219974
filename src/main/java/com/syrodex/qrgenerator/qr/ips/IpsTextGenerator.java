package com.syrodex.qrgenerator.qr.ips;

public class IpsTextGenerator {
    public static String getIpsText(IpsModel model) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("K:PR|V:01");
        stringBuilder.append("|");//delimiter
        stringBuilder.append("C:1");
        stringBuilder.append("|");//delimiter

        stringBuilder.append("R:").append(model.getAccountET());//append account number
        stringBuilder.append("|");//delimiter
        stringBuilder.append("N:").append(model.getNameET());//append receiver name
        // The town goes inside the N field after a line break, and only when it is non-empty.
        if (!model.getTownET().isEmpty()) stringBuilder.append("\n").append(model.getTownET());//append receiver town
        stringBuilder.append("|");//delimiter
        // The decimal point becomes a comma, e.g. "1150.20" gives "I:RSD1150,20".
        stringBuilder.append("I:").append("RSD").append(model.getIznosET().replace(".", ","));//append amount
        stringBuilder.append("|");//delimiter

        stringBuilder.append("SF:").append(model.getPaymentCodeSpn());//append payment code
        stringBuilder.append("|");//delimiter
        stringBuilder.append("S:").append(model.getPaymentDescET());//append payment description
        stringBuilder.append("|");//delimiter

        // When poziv is empty neither RO branch runs, so the text ends with the "|" after S.
        if (model.getModelET().isEmpty() && !model.getPozivET().isEmpty())
            stringBuilder.append("RO:").append("00").append(model.getPozivET());//no model given: default model 00 and poziv

        if (!model.getModelET().isEmpty() && !model.getPozivET().isEmpty())
            stringBuilder.append("RO:").append(model.getModelET()).append(model.getPozivET());//append model and poziv

        String text = stringBuilder.toString();
        // The complete payment text, account and name included, is written to standard output.
        System.out.println("Generated text: " + text);
        return text;
    }
}
