/*
 * Checks each id preloaded in GameRes.resId by finding, through reflection over R.drawable, the
 * constant with that value, then requiring that such a constant exists, that the resource's entry
 * name equals the constant's name, and that the drawable decodes to a bitmap.
 */
package com.abc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.lantavik.towerblock2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GameResTest {
	/** GameRes preloads drawables by number: each must be the drawable R.java names with it. */
	@Test
	public void preloadedIdsResolveToTheirNamedDrawables() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (int id : GameRes.resId) {
			String name = null;
			for (Field f : R.drawable.class.getFields()) {
				// No break, so if several constants share the id, the last one scanned wins.
				if (f.getInt(null) == id) {
					name = f.getName();
				}
			}
			assertNotNull("no R.drawable has id " + id, name);
			assertEquals(name, res.getResourceEntryName(id));
			assertNotNull(name, BitmapFactory.decodeResource(res, id));
		}
	}
}
