/*
 * Reads the default display's rotation through a Display.getRotation method looked up once by
 * reflection when the class loads. getDisplayRotation returns 1 whenever the lookup failed or any
 * step of the call throws.
 */
package app.astro;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public abstract class RotationHelper
{
    public static Method rotationMethod;

    static
    {
        findRotationMethod();
    }

    public static int getDisplayRotation( Activity activity )
    {
        int displayRotation = 1;

        try
        {
            WindowManager wm = (WindowManager) activity.getSystemService( Context.WINDOW_SERVICE );
            Display display = wm.getDefaultDisplay();
            // If the lookup found nothing, rotationMethod is null and this throws, which the catch
            // turns into the default 1.
            Object rotation = rotationMethod.invoke( display );
            if ( rotation != null )
            {
                displayRotation = (Integer) rotation;
            }
        } catch ( Exception ignored )
        {
        }

        return displayRotation;
    }

    public static void findRotationMethod()
    {
        try
        {
            rotationMethod = Display.class.getMethod( "getRotation" );
        } catch ( NoSuchMethodException ignored )
        {
        }
    }

}
