/*
 * Click listener that captures a TextView rather than an activity, passing it with the clicked
 * view to MainActivity.onTextViewClick.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivityTextViewClickListener implements View.OnClickListener {
    public final TextView textView;

    public MainActivityTextViewClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onTextViewClick(this.textView, view);
    }
}
