/*
 * Shows a donation screen with an animated wave background and donate, learn, share and
 * photo-credit click targets, each wired to its own listener class. Each onResume calls
 * initBilling, which creates billingHelper through d_2 when the static check d_2.a(this) passes
 * and otherwise shows a toast. onPause and onDestroy call d() and e() on billingHelper when it
 * exists. The callback b() reads entries for donationSkus, builds sorted labels from them and
 * replaces the donate button's listener. The four share methods each build an intent through
 * b_2.a_2 with the same message and link.
 */
package com.pa.skycandy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import c.b.a.a.a.d_2;
import c.b.a.a.a.l_2;
import c.b.a.a.a.n;
import c.n.a.b_2;

import com.pa.skycandy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DonationsActivity extends Activity implements d_2.b_2 {
    /**
     * Product ids queried in b(); they are copied into a new ArrayList on each call, and the
     * array's length sets the size of the label array.
     */
    static final String[] donationSkus = new String[]{
            "099donation",
            "499donation",
            "999donation",
            "1999donation",
            "4999donation",
            "9999donation"
    };

    private Button donateButton;
    private Button shareButton;
    private Button learnButton;

    /**
     * Set to true at the end of every initBilling call, including when billingHelper was not
     * created; b() returns early while it is false.
     */
    private boolean billingReady;
    d_2 billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donations);

        ImageView waves = (ImageView) findViewById(R.id.waves);
        waves.setBackgroundResource(R.drawable.waves_animation);
        AnimationDrawable wavesAnimation = (AnimationDrawable) waves.getBackground();
        wavesAnimation.start();

        donateButton = (Button) findViewById(R.id.donation_button);
        // Starts with DonateButtonClickListener; b() later replaces it with
        // DonationChoiceClickListener once product labels exist.
        donateButton.setOnClickListener(new DonateButtonClickListener(this));

        learnButton = (Button) findViewById(R.id.learnbutton);
        learnButton.setOnClickListener(new LearnClickListener(this));

        shareButton = (Button) findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ShareClickListener(this));

        findViewById(R.id.photo_credits).setOnClickListener(new PhotoCreditsClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so billingHelper gets a new d_2 instance each time the activity
        // returns to the foreground and the check passes.
        initBilling();
    }

    @Override
    public void onPause() {
        // billingHelper is still null if d_2.a(this) has failed in every initBilling call so far;
        // super.onPause must run on both paths.
        if (billingHelper == null) {
            super.onPause();
            return;
        }

        billingHelper.d();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (billingHelper != null) {
            billingHelper.e();
        }

        super.onDestroy();
    }

    final void initBilling() {
        String billingKey = "YOUR_PLAY_LICENSE_KEY";

        // Static check on this context; when it fails, billingHelper keeps its previous value.
        if (d_2.a(this)) {
            billingHelper = new d_2(this, billingKey, this);
        } else {
            Toast.makeText(this, getString(R.string.playstore_not_available_message), Toast.LENGTH_LONG).show();
        }

        billingReady = true;
    }

    @Override
    public void a(int response, Throwable e) {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(String productId, n details) {
        // Passes the received product id straight back to billingHelper.a(String); details is not
        // read.
        billingHelper.a(productId);
    }

    @Override
    public void b() {
        if (!billingReady) {
            return;
        }

        // b() only goes on once initBilling has run and billingHelper.d() returns true.
        if (!billingHelper.d()) {
            return;
        }

        ArrayList<String> productIds = new ArrayList<>(Arrays.asList(donationSkus));

        // First lookup: the a field of each non-null entry is handed to billingHelper.a(String),
        // the same call the a(String, n) callback makes.
        List<l_2> activeProducts = billingHelper.a(productIds);
        if (activeProducts != null) {
            for (l_2 product : activeProducts) {
                if (product != null) {
                    billingHelper.a(product.a);
                }
            }
        }

        // Second lookup over the same ids supplies the entries shown as choices.
        List<l_2> products = billingHelper.a(productIds);

        // Sized by donationSkus, six slots, not by the result; slots past products.size() stay
        // null, and all stay null when products is null. Each filled slot is the entry's h field
        // plus the localized donation word.
        CharSequence[] items = new CharSequence[productIds.size()];

        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                items[i] = products.get(i).h + " " + getString(R.string.donation);
            }
        }

        // Sort the donation entries; a failed sort is ignored
        try {
            Arrays.sort(items, new DonationComparator(this));
        } catch (Exception ex) {
        }

        // From here on a donate tap goes to DonationChoiceClickListener with these labels and the
        // products list.
        donateButton.setOnClickListener(new DonationChoiceClickListener(this, items, products));
    }

    public void showShareDialog() {
        // Inflates dialog_share into a dialog from androidx.appcompat.app.n.a_2; the done and
        // cancel buttons get listeners that are given this dialog instance.
        View inflatedView = getLayoutInflater().inflate(R.layout.dialog_share, null, false);

        androidx.appcompat.app.n.a_2 dialogBuilder = new androidx.appcompat.app.n.a_2(this);
        dialogBuilder.b(inflatedView);
        dialogBuilder.a(false);
        final androidx.appcompat.app.n dialog = dialogBuilder.c();

        inflatedView.findViewById(R.id.btn_did_share).setOnClickListener(new ShareDoneClickListener(this, dialog));
        inflatedView.findViewById(R.id.btn_cancel_share).setOnClickListener(new ShareCancelClickListener(this, dialog));

        dialog.show();
    }

    public void showShareDidDialog() {
        // Same build steps as showShareDialog, with the dialog_share_did layout and one button.
        View inflatedView = getLayoutInflater().inflate(R.layout.dialog_share_did, null, false);

        androidx.appcompat.app.n.a_2 dialogBuilder = new androidx.appcompat.app.n.a_2(this);
        dialogBuilder.b(inflatedView);
        dialogBuilder.a(false);
        final androidx.appcompat.app.n dialog = dialogBuilder.c();

        inflatedView.findViewById(R.id.btn_share_got_it).setOnClickListener(new ShareGotItClickListener(this, dialog));

        dialog.show();
    }

    public void showShareAlsoDialog() {
        // Same build steps as showShareDialog, with the dialog_share_also layout and one button.
        View inflatedView = getLayoutInflater().inflate(R.layout.dialog_share_also, null, false);

        androidx.appcompat.app.n.a_2 dialogBuilder = new androidx.appcompat.app.n.a_2(this);
        dialogBuilder.b(inflatedView);
        dialogBuilder.a(false);
        final androidx.appcompat.app.n dialog = dialogBuilder.c();

        inflatedView.findViewById(R.id.btn_share_ok).setOnClickListener(new ShareOkClickListener(this, dialog));

        dialog.show();
    }

    public void twitter(View v) {
        // The View argument is not read. Builds with the shareable message, the integer 2 and the
        // shareable link; tumblr and facebook differ only in that integer (3 and 1), and email
        // passes none.
        b_2.a_2 intentBuilder = new b_2.a_2(this);
        intentBuilder.a(getString(R.string.share_message_shareable));
        intentBuilder.a(2);
        intentBuilder.b(getString(R.string.NAL_share_url_shareable));
        intentBuilder.a().b();
    }

    public void tumblr(View v) {
        b_2.a_2 intentBuilder = new b_2.a_2(this);
        intentBuilder.a(getString(R.string.share_message_shareable));
        intentBuilder.a(3);
        intentBuilder.b(getString(R.string.NAL_share_url_shareable));
        intentBuilder.a().b();
    }

    public void facebook(View v) {
        b_2.a_2 intentBuilder = new b_2.a_2(this);
        intentBuilder.a(getString(R.string.share_message_shareable));
        intentBuilder.a(1);
        intentBuilder.b(getString(R.string.NAL_share_url_shareable));
        intentBuilder.a().b();
    }

    public void email(View v) {
        b_2.a_2 intentBuilder = new b_2.a_2(this);
        intentBuilder.a(getString(R.string.share_message_shareable));
        intentBuilder.b(getString(R.string.NAL_share_url_shareable));
        intentBuilder.a().b();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // billingHelper sees the result first; the default handling runs only when its a(...)
        // returns false.
        if (!billingHelper.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
