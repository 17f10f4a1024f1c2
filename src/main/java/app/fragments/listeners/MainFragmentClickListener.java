/*
 * Click listener that forwards each click, with the fragment it was built with, to
 * MainFragmentFree.predictClickStatic.
 */
package app.fragments.listeners;

import android.view.View;

import com.pa.skycandy.fragments.MainFragmentFree;

public final class MainFragmentClickListener implements View.OnClickListener {
   public final MainFragmentFree fragment;

   public MainFragmentClickListener(MainFragmentFree fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      MainFragmentFree.predictClickStatic(this.fragment, view);
   }
}
