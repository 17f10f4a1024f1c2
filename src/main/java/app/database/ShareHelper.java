/*
 * Launches share and follow actions through the stored Context. The email and SMS compose screens
 * and the three Shareable posts all carry the same two string resources, a share message and a
 * share URL. The shareOn methods open fixed profile pages, first in one named app package and
 * otherwise unpinned. Each method builds its own intent or builder, so the calls are independent
 * and can be made in any order.
 */
package app.database;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pa.skycandy.R;
import com.robertsimoes.shareable.Shareable;

public class ShareHelper {
    /**
     * None of the intents here add FLAG_ACTIVITY_NEW_TASK, which the platform requires when an
     * activity is started from a non-Activity context, so callers should pass an Activity.
     */
    public final Context context;



    public ShareHelper(Context context) {
        this.context = context;
    }
    public void shareByEmail() {
        // ACTION_SENDTO with a bare mailto: URI offers only email apps. The subject gets the
        // message and the body gets the URL. A missing app is only logged.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                context.getResources().getString(R.string.share_message_shareable));
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                context.getResources().getString(R.string.NAL_share_url_shareable));
        try {
            context.startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Log.e("ShareHelper1","shareByEmail:exception:"+e);
        }
    }
    public void shareToFacebook(){
        // Only the socialChannel number differs among the three Shareable calls.
        new Shareable.Builder(context)
                .message(context.getResources().getString(R.string.share_message_shareable))
                .socialChannel(1)
                .url(context.getResources().getString(R.string.NAL_share_url_shareable))
                .build()
                .share();
    }
    public void shareBySms(){
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse("smsto:"));
        // The SMS body joins the message and the URL with a newline, as "<message>\n<url>".
        smsIntent.putExtra("sms_body", context.getResources()
                .getString(R.string.share_message_shareable)
                + "\n" + context.getResources()
                .getString(R.string.NAL_share_url_shareable));
        try {
            context.startActivity(smsIntent);
        } catch (ActivityNotFoundException e) {
            Log.e("ShareHelper1","shareBySms:exception:"+e);
        }
    }
    public void shareToTumblr(){
        new Shareable.Builder(context)
                .message(context.getResources().getString(R.string.share_message_shareable))
                .socialChannel(3)
                .url(context.getResources().getString(R.string.NAL_share_url_shareable))
                .build()
                .share();
    }
    public void shareToTwitter(){
        new Shareable.Builder(context)
                .message(context.getResources().getString(R.string.share_message_shareable))
                .socialChannel(2)
                .url(context.getResources().getString(R.string.NAL_share_url_shareable))
                .build()
                .share();
    }

    public void shareOnFacebook() {

        // Pinning the package means startActivity throws ActivityNotFoundException when that app
        // is absent. The catch then opens the web page in any viewer. A failure in that fallback
        // launch is not caught.
        try {
            Log.e("ShareHelper1","shareOnFb:");
            Uri uri = Uri.parse("fb://page/000000000000000");
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
            viewIntent.setPackage("com.facebook.katana");
            context.startActivity(viewIntent);

        } catch (ActivityNotFoundException e) {
            Log.e("ShareHelper1","shareOnFb:exception:"+e);
            Uri uri = Uri.parse("https://www.facebook.com/SampleStudio");
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(viewIntent);
        }

    }

    public void shareOnInstagram() {

        try {
            Log.e("ShareHelper1","shareOnInsta:");

            // The app gets the "_u/" path form, and the fallback uses the plain profile path.
            Uri uri = Uri.parse("http://instagram.com/_u/" + "samplestudio");
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);

            viewIntent.setPackage("com.instagram.android");
            context.startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            Log.e("ShareHelper1","shareOnInsta:exception"+e);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + "samplestudio")));
        }

    }
    public void shareOnTwitter() {

        try {

            Log.e("ShareHelper1","shareOnTwitter:");

            // Both paths use the same URL. Only the try pins it to an app package.
            Uri uri = Uri.parse("https://twitter.com/samplestudio");
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);

            viewIntent.setPackage("com.twitter.android");
            context.startActivity(viewIntent);

        } catch (ActivityNotFoundException e) {
            Log.e("ShareHelper1","shareOnTwitter:else");
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/samplestudio")));

        }

    }

}
