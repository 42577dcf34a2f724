/*
 * Checks when Principal loads its banner. On a first start it must request INTERNET with request
 * code 1 and leave the banner empty. A second cargarAnuncios call must not ask again, and granting
 * the permission must load the banner. A later start with the permission already granted must load
 * it without any request.
 */
package es.welbeza.miplanilla;

import static android.Manifest.permission.INTERNET;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Consent, then the banner loads once, after the INTERNET answer or at once if granted. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private static String banner(Principal p) {
        // The banner's text is empty until it is loaded and reads "Publicidad" afterwards.
        return ((AdView) p.findViewById(R.id.adView)).getText().toString();
    }

    @Test
    public void consentimientoYPermisoCarganElBanner() {
        Principal p = Robolectric.buildActivity(Principal.class).setup().get();
        // Runs posted main-looper work, including what leads to the permission request.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest peticion = shadowOf(p).getLastRequestedPermission();
        assertArrayEquals(new String[]{INTERNET}, peticion.requestedPermissions);
        assertEquals(1, peticion.requestCode);
        assertEquals("", banner(p));
        p.cargarAnuncios(); // already initialised: nothing asked again
        shadowOf(Looper.getMainLooper()).idle();
        // The same request object means no new request was made.
        assertSame(peticion, shadowOf(p).getLastRequestedPermission());
        // Answers the request as a user who grants it.
        p.onRequestPermissionsResult(1, new String[]{INTERNET}, new int[]{PERMISSION_GRANTED});
        assertEquals("Publicidad", banner(p));

        // Next start: consent stored and INTERNET granted, the banner loads without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(INTERNET);
        Principal q = Robolectric.buildActivity(Principal.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No request at all when INTERNET is already granted.
        assertNull(shadowOf(q).getLastRequestedPermission());
        assertEquals("Publicidad", banner(q));
    }
}
