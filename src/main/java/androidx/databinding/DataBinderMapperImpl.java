package androidx.databinding;

import android.view.View;

import com.pa.skycandy.R;
import com.pa.skycandy.databinding.CommunityGalleryBindingImpl;
import com.pa.skycandy.databinding.GdprBindingImpl;
import com.pa.skycandy.databinding.SunPredictionsBindingImpl;

/**
 * What the data-binding compiler would generate for this app (DataBindingUtil creates it in its
 * static initialiser): maps the app's three data-bound layouts to their *BindingImpl classes.
 * Their layout roots carry the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_gdpr) {
            return new GdprBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_community_gallery) {
            return new CommunityGalleryBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_sun_predictions) {
            return new SunPredictionsBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the three layouts has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_gdpr_0".equals(tag)) {
            return R.layout.activity_gdpr;
        } else if ("layout/activity_community_gallery_0".equals(tag)) {
            return R.layout.activity_community_gallery;
        } else if ("layout/activity_sun_predictions_0".equals(tag)) {
            return R.layout.activity_sun_predictions;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables: BR has only _all (0).
        return localId == 0 ? "_all" : null;
    }
}
