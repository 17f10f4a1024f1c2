/*
 * Click listener capturing a MainActivity.ErrorHandler and an exception. Each click passes both,
 * with the view, to ErrorHandler.onErrorActionClick, so the same exception reaches the handler on
 * every click.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivityErrorListener implements View.OnClickListener {
    public final MainActivity.ErrorHandler errorHandler;
    public final Exception exception;

    public MainActivityErrorListener(MainActivity.ErrorHandler errorHandler, Exception exception) {
        this.errorHandler = errorHandler;
        this.exception = exception;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.ErrorHandler.onErrorActionClick(this.errorHandler, this.exception, view);
    }
}
