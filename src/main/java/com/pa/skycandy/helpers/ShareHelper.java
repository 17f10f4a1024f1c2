/*
 * Starts share and profile-view activities from a held Context. The email and SMS methods build
 * ACTION_SENDTO intents whose URI scheme limits handlers to mail or messaging apps. They fill
 * those intents from the same two string resources, a share message and a URL. The Shareable
 * methods pass the same two strings to the Shareable builder with channel numbers 1, 2 and 3, and
 * the library starts the share. The visit methods first try an ACTION_VIEW intent pinned to one
 * app package; when that app is missing, they resend a plain ACTION_VIEW for a web address.
 */
package com.pa.skycandy.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pa.skycandy.R;
import com.robertsimoes.shareable.Shareable;

public class ShareHelper {
    private static final String TAG = "ShareHelper1";
    /**
     * Used both for resource lookups and for every startActivity call, so it has to stay usable
     * for as long as this helper is.
     */
    private final Context context;

    public ShareHelper(Context context){
        this.context = context;
    }

    /**
     * ACTION_SENDTO with a bare "mailto:" URI offers only mail handlers. The subject carries the
     * share message and the body carries the URL. If no handler exists, the
     * ActivityNotFoundException is logged.
     */
    public void shareOnEmail(){
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_SUBJECT,context.getResources().getString(R.string.share_message_shareable));
        intent.putExtra(Intent.EXTRA_TEXT,context.getResources().getString(R.string.NAL_share_url_shareable));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "shareOnEmail:exception:" + e);
        }
    }

    /**
     * Unlike the email share, message and URL are joined with a newline into the single sms_body
     * extra, and there is no subject; a missing SMS app is only logged.
     */
    public void shareOnText(){
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:")); // This ensures only SMS apps respond
        sendIntent.putExtra("sms_body", context.getResources().getString(R.string.share_message_shareable)+"\n"+context.getResources().getString(R.string.NAL_share_url_shareable));
        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "shareOnText:exception:" + e);
        }
    }

    /**
     * Channel 1 is handed to the Shareable library, which starts the share itself; no
     * ActivityNotFoundException is caught here.
     */
    public void shareOnFacebook(){
        Shareable shareableFb = new Shareable.Builder(context)
                .message(context.getResources().getString(R.string.share_message_shareable))
                .socialChannel(1)
                .url(context.getResources().getString(R.string.NAL_share_url_shareable))
                .build();
        shareableFb.share();
    }

    /**
     * Same as the method above except that channel 2 is passed.
     */
    public void shareOntwitter(){
        Shareable shareableTwitter = new Shareable.Builder(context)
                .message(context.getResources().getString(R.string.share_message_shareable))
                .socialChannel(2)
                .url(context.getResources().getString(R.string.NAL_share_url_shareable))
                .build();
        shareableTwitter.share();
    }

    /**
     * Same again with channel 3.
     */
    public void shareOntumblr(){
        Shareable shareableTumblr = new Shareable.Builder(context)
                .message(context.getResources().getString(R.string.share_message_shareable))
                .socialChannel(3)
                .url(context.getResources().getString(R.string.NAL_share_url_shareable))
                .build();
        shareableTumblr.share();
    }

    public void visitMyTwitterPage() {
        try {
            Log.e(TAG, "shareOnTwitter:");
            Uri uriTwitter = Uri.parse("https://twitter.com/examplestudio");
            Intent intentTwitter = new Intent(Intent.ACTION_VIEW,uriTwitter);
            // Pinning the package makes startActivity throw ActivityNotFoundException when that
            // app is absent, and that exception is what drives the fallback in the catch block.
            intentTwitter.setPackage("com.twitter.android");
            context.startActivity(intentTwitter);
        }catch(ActivityNotFoundException e) {
            Log.e(TAG, "shareOnTwitter:else");
            // The fallback intent has no package, so any handler for the web address may open it;
            // this startActivity sits outside the try, so a failure here reaches the caller.
            Intent intentTwitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplestudio"));
            context.startActivity(intentTwitter);
        }
    }

    public void visitMyFacebookPage() {
        try {
            Log.e(TAG, "shareOnFb:");
            // This app-scheme URI only works inside the pinned app; the catch block switches to a
            // web address instead.
            Uri uriFb = Uri.parse("fb://page/100000000000000");
            Intent intentFb = new Intent(Intent.ACTION_VIEW,uriFb);
            intentFb.setPackage("com.facebook.katana");
            context.startActivity(intentFb);
        } catch(ActivityNotFoundException e) {
            Log.e(TAG, "shareOnFb:exception:"+e);
            Intent intentFb = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/ExampleStudio"));
            context.startActivity(intentFb);
        }
    }

    public void visitMyInstaPage() {
        try{
            Log.e(TAG, "shareOnInsta:");
            // An http URI is tried in the pinned app first; the fallback drops the _u path segment
            // as well as the package.
            Uri uri = Uri.parse("http://instagram.com/_u/examplestudio");
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            intent.setPackage("com.instagram.android");
            context.startActivity(intent);
        }catch(ActivityNotFoundException e) {
            Log.e(TAG, "shareOnInsta:exception"+e);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/examplestudio"));
            context.startActivity(intent);
        }
    }
}
