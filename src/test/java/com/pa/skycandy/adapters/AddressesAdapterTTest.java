/*
 * A Robolectric test of the location text in AddressesAdapterT. bind puts one Address into a real
 * RecyclerView and lays it out at 480 by 800 pixels so the row is created and bound, then reads
 * its location view. Two address lines must show joined by a comma and a space. An address with no
 * lines must show "@" followed by its latitude and longitude to five decimals.
 */
package com.pa.skycandy.adapters;

import static org.junit.Assert.assertEquals;

import android.location.Address;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.pa.skycandy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AddressesAdapterTTest {

    /** Every address line is shown, the last one included; an address without lines shows its coordinates. */
    @Test
    public void showsAllAddressLines() {
        Address address = new Address(Locale.UK);
        address.setAddressLine(0, "10 Downing Street");
        address.setAddressLine(1, "London");
        assertEquals("10 Downing Street, London", bind(address));

        Address bare = new Address(Locale.UK);
        bare.setLatitude(51.5);
        bare.setLongitude(-0.12);
        // The expected text is built with String.format in the default locale; with a dot
        // separator this gives "@51.50000, -0.12000".
        assertEquals(String.format("@%.5f, %.5f", 51.5, -0.12), bind(bare));
    }

    private static String bind(Address address) {
        // Only the address list is supplied; the two other constructor arguments are null here.
        AddressesAdapterT adapter = new AddressesAdapterT(Collections.singletonList(address), null, null);
        RecyclerView list = new RecyclerView(ApplicationProvider.getApplicationContext());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // Without an exact measure and a layout the RecyclerView creates no children, and
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(0).findViewById(R.id.location)).getText().toString();
    }
}
