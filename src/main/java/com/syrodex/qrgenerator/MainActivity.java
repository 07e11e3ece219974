/*
 * Start screen whose click handler maps each tapped view id to a destination: one of the three
 * creator screens or the privacy policy page. onCreate only inflates the layout and registers no
 * listener itself.
 */
package com.syrodex.qrgenerator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syrodex.qrgenerator.qr.bitmap.BitmapCreatorActivity;
import com.syrodex.qrgenerator.qr.ips.IpsCreatorActivity;
import com.syrodex.qrgenerator.qr.link.LinkCreatorActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void onClick(View view) {
        // Each creator has an image and a text view that share one case, so tapping either opens
        // the same screen; ids not listed match no case and do nothing.
        switch (view.getId()) {
            case R.id.bitmapImageView:
            case R.id.bitmapTextView:
                startActivity(new Intent(MainActivity.this, BitmapCreatorActivity.class));
                break;
            case R.id.ipsImageView:
            case R.id.ipsTextView:
                startActivity(new Intent(MainActivity.this, IpsCreatorActivity.class));
                break;
            case R.id.linkImageView:
            case R.id.linkTextView:
                startActivity(new Intent(MainActivity.this, LinkCreatorActivity.class));
                break;
            case R.id.privacyTextView:
                // ACTION_VIEW with a web address leaves the choice of app that shows the policy
                // page to the system.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appstudio.example/apps/qrgenerator/qrgenerator_privacy_policy")));
                break;
        }
    }
}
