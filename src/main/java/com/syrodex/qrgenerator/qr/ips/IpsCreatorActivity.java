/*
 * Screen where the user fills in a payment order and gets a QR code for it. A click on the
 * generate button reads and trims every text field and takes the payment code chosen in the
 * spinner, then passes them all to FieldsValidator. A failure shows the validator's message in an
 * error dialog. On success the comma-joined result is parsed into an IpsModel, turned into payment
 * text by IpsTextGenerator and rendered by QRGenrator into a dialog. The spinner listener keeps
 * spinnerPosition and the description field in step with the selected code.
 */
package com.syrodex.qrgenerator.qr.ips;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.syrodex.qrgenerator.R;
import com.syrodex.qrgenerator.qr.QRGenrator;
import com.syrodex.qrgenerator.utils.UtilsAll;

public class IpsCreatorActivity extends AppCompatActivity {
    private EditText nameET;
    private EditText townET;
    private EditText accountET;
    private EditText paymentDescET;
    private EditText modelET;
    private EditText pozivET;
    private EditText iznosET;
    private Button saveTemplateBtn;
    private Button generateQrBtn;
    private Spinner paymentCodeSpn;
    /**
     * paymentCodes and paymentDesc are parallel arrays: the same spinner position indexes both, so
     * they need the same length and order.
     */
    private String[] paymentCodes;
    private String[] paymentDesc;
    /**
     * Starts at 0 and is updated by the spinner callbacks; it picks which payment code goes to the
     * validator.
     */
    private int spinnerPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ips_creator);

        nameET = findViewById(R.id.nameET);
        townET = findViewById(R.id.townET);
        accountET = findViewById(R.id.accountET);
        paymentDescET = findViewById(R.id.paymentDescET);
        modelET = findViewById(R.id.modelET);
        pozivET = findViewById(R.id.pozivET);
        iznosET = findViewById(R.id.iznosET);
        saveTemplateBtn = findViewById(R.id.saveTemplateBtn);
        generateQrBtn = findViewById(R.id.generateQrBtn);
        setBtnListener();

        paymentCodeSpn = findViewById(R.id.paymentCodeSpn);
        setSpinnerListener();

        paymentCodes = getResources().getStringArray(R.array.paymentCodes);
        paymentDesc = getResources().getStringArray(R.array.paymentDesc);
    }

    private void setBtnListener() {
        generateQrBtn.setOnClickListener(view -> {
            String validationResult = validate();

            // The validator signals failure only through this prefix in its return value. The
            // prefix is stripped before display, so "Error111-Iznos placanja je obavezno polje"
            // shows as "Iznos placanja je obavezno polje".
            if (validationResult.contains("Error111")) {
                showErrorDialog(validationResult.replace("Error111-", ""));
            } else {
                // Reached only when validation returned the comma-joined field list, which
                // IpsModel splits back into eight named values.
                IpsModel ipsModel = new IpsModel(validationResult);
                QRGenrator qrGenrator = new QRGenrator();
                Bitmap qrCode = qrGenrator.getQrBitmap(IpsTextGenerator.getIpsText(ipsModel.get()), UtilsAll.getDimen(IpsCreatorActivity.this), "TEXT_TYPE");
                UtilsAll.showQRCodeDialog(IpsCreatorActivity.this, qrCode);
            }
        });
    }

    private void showErrorDialog(String errorMsg) {
        new AlertDialog.Builder(this)
                .setPositiveButton("Back", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setTitle("Validation error")
                .setMessage(errorMsg)
                .show();
    }

    private void setSpinnerListener() {
        paymentCodeSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Selecting a code overwrites whatever the user typed in the description field
                // with that code's default description.
                spinnerPosition = position;
                paymentDescET.setText(paymentDesc[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // With nothing selected, falls back to the first code and its description.
                spinnerPosition = 0;
                paymentDescET.setText(paymentDesc[0]);
            }
        });
    }

    private String validate() {
        // Every text field is trimmed first, so leading or trailing spaces never count toward the
        // 18-character account length or break the amount pattern.
        FieldsValidator fieldsValidator = new FieldsValidator(nameET.getText().toString().trim(),
                townET.getText().toString().trim(), accountET.getText().toString().trim(),
                paymentDescET.getText().toString().trim(), modelET.getText().toString().trim(), pozivET.getText().toString().trim(),
                iznosET.getText().toString().trim(), paymentCodes[spinnerPosition]);
        return fieldsValidator.validate();
    }
}
