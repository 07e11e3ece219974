/*
 * Screen that turns whatever text the user types into a QR code shown in a dialog. The button
 * listener is set once in onCreate and reads the field on each click. It passes the text to
 * QRGenrator with the size from UtilsAll.getDimen, then hands the bitmap to
 * UtilsAll.showQRCodeDialog.
 */
package com.syrodex.qrgenerator.qr.link;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.syrodex.qrgenerator.R;
import com.syrodex.qrgenerator.qr.QRGenrator;
import com.syrodex.qrgenerator.utils.UtilsAll;

public class LinkCreatorActivity extends AppCompatActivity {
    private EditText textET;
    private Button generateBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_creator);

        textET = findViewById(R.id.textET);
        generateBtn = findViewById(R.id.generateBtn);
        setBtnListener();
    }

    private void setBtnListener() {
        generateBtn.setOnClickListener(view -> {
            // An empty field does nothing; the text is not trimmed, so spaces alone still produce
            // a code.
            if(!textET.getText().toString().isEmpty()){
                QRGenrator qrGenrator = new QRGenrator();
                Bitmap qrCode = qrGenrator.getQrBitmap(textET.getText().toString(), UtilsAll.getDimen(LinkCreatorActivity.this), "TEXT_TYPE");
                UtilsAll.showQRCodeDialog(LinkCreatorActivity.this, qrCode);
            }
        });
    }
}
