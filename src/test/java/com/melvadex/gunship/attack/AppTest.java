/*
 * Robolectric tests check that the generated resource ID classes, the manifest and one styleable
 * declaration agree with the resources packaged at runtime. Every test reads from the single
 * Application the Robolectric runtime provides, and no test depends on another running first.
 */
package com.melvadex.gunship.attack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void everyIdNamesItsResource() throws Exception {
		Resources res = app.getResources();
		// Both R classes are resolved under the app's own package name, so every field of the
		// second R must match the merged resources too.
		for (Class<?> r : new Class<?>[] {R.class, com.melvadex.gunship.attack.resources.R.class}) {
			for (Class<?> type : r.getClasses()) {
				// Styleable fields hold arrays and attribute indexes rather than resource ids, so
				// getIdentifier cannot resolve them.
				if (type.getSimpleName().equals("styleable")) continue;
				for (Field f : type.getFields()) {
					// getIdentifier returns 0 for an unknown name, so a stale field fails here
					// with its name as the message.
					assertEquals(f.getName(), f.getInt(null),
							res.getIdentifier(f.getName(), type.getSimpleName(), app.getPackageName()));
				}
			}
		}
	}

	@Test
	public void startsFromManifest() throws Exception {
		PackageManager pm = app.getPackageManager();
		ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
		assertEquals(app.getString(R.string.app_name), info.loadLabel(pm).toString());
		assertEquals(R.drawable.app_icon, info.icon);
		assertEquals(R.drawable.app_banner, info.banner);
		assertEquals(R.style.UnityThemeSelector, info.theme);
		assertEquals(app.getResources().getInteger(R.integer.google_play_services_version),
				info.metaData.getInt("com.google.android.gms.version"));
	}

	@Test
	public void readsLoadingImageViewAttributes() {
		TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
				.addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
				.addAttribute(R.attr.imageAspectRatio, "1.5")
				.addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
		// The -1 default separates an unresolved attribute from the expected enum value 2.
		assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
		// A zero delta demands exact equality, which holds because 1.5 is exactly representable as
		// a float.
		assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
		assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
	}
}
