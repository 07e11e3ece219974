/*
 * Tests the IPS rules without a screen. It checks the message FieldsValidator gives for each bad
 * field and the comma-joined fields it returns when all pass, then the text IpsTextGenerator
 * builds from an IpsModel made of those fields.
 */
package com.syrodex.qrgenerator.qr.ips;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IpsRulesTest {

    private static String validate(String name, String account, String model, String poziv, String iznos) {
        return new FieldsValidator(name, "Novi Sad", account, "Opis", model, poziv, iznos, "289").validate();
    }

    private static String ipsText(String town, String model, String poziv) {
        return IpsTextGenerator.getIpsText(new IpsModel(new FieldsValidator("Ime", town, "160000000012345678", "Opis", model, poziv, "10.5", "221").validate()));
    }

    @Test
    public void validatorGivesEachErrorOrTheJoinedFields() {
        String account = "160000000012345678";
        // Each case breaks only the rule it names, with the fields before it valid; every message
        // starts with Error111-.
        assertEquals("Error111-Naziv primaoca je obavezno polje", validate("", account, "", "", "1.00"));
        assertEquals("Error111-Broj racuna je obavezno polje", validate("Ime", "", "", "", "1.00"));
        assertEquals("Error111-Broj racuna jmora imati tacno 18 cifara", validate("Ime", "16000000001234567", "", "", "1.00"));
        assertEquals("Error111-Iznos placanja je obavezno polje", validate("Ime", account, "", "", ""));
        String format = "Error111-Iznos mora biti u formatu: npr. 1150.20 ili 1150.2";
        assertEquals(format, validate("Ime", account, "", "", "1150"));
        assertEquals(format, validate("Ime", account, "", "", "1150.205"));
        assertEquals("Error111-Poziv na broj po modelu 97 moze sadrzati iskljucivo brojeve", validate("Ime", account, "97", "12-34", "1.00"));
        // A valid form comes back as its eight fields joined by commas, plus a trailing comma. The
        // values are unchanged: .5 is accepted, and 12-34 passes with model 11.
        assertEquals("Ime,Novi Sad," + account + ",Opis,11,12-34,.5,289,", validate("Ime", account, "11", "12-34", ".5"));
    }

    @Test
    public void ipsTextTakesTownAndReferenceOnlyWhenGiven() {
        String head = "K:PR|V:01|C:1|R:160000000012345678|N:Ime";
        String tail = "|I:RSD10,5|SF:221|S:Opis|";
        // An empty model puts 00 before the reference, as in RO:001234. An empty reference drops
        // RO even with model 97, and an empty town drops its newline.
        assertEquals(head + "\nSubotica" + tail + "RO:971234", ipsText("Subotica", "97", "1234"));
        assertEquals(head + tail + "RO:001234", ipsText("", "", "1234"));
        assertEquals(head + tail, ipsText("", "97", ""));
    }
}
