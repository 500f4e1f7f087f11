/*
 * Tests the consent flow: ReqPermission reports whether consent is recorded, and
 * WriteinPermission, once storage is granted, writes the consent, channel and game id files,
 * reports 1 and starts the SDKs. Without storage permission it requests it and saves only after
 * the grant comes back.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game asks for and records the user's consent; consent starts the SDKs.
 */
public class ConsentTest extends AppTest {
    /**
     * Order matters: the second test checks index 1, the write permission.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private File consentFile;

    @Before
    public void mounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        consentFile = new File(Environment.getExternalStorageDirectory(), "nrdzzpermission.json");
    }

    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), name).toPath()));
    }

    @Test
    public void consentIsWrittenStartsTheSdksAndIsReadAtTheNextStart() throws Exception {
        launch();
        AppActivity.ReqPermission();
        // A fresh process with no consent file reports 0.
        assertEquals("BackPermission(\"0\");", scripts().get(scripts().size() - 1));
        AppActivity.initServerPercentage("0", "0", "0", "100");
        idle();
        // Before consent the GDT report ends with status 2.
        assertTrue(scripts().get(scripts().size() - 1).endsWith("|2\");")); // no SDK before consent

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Constants.CHANNEL_SOURCE = "c7";
        Constants.GAMEID_SOURCE = "g9";
        // Writes yes, the channel and the game id into three files and reports 1.
        AppActivity.WriteinPermission();
        assertEquals("yes", read("nrdzzpermission.json"));
        assertEquals("c7", read("nrdzzoaid.json"));
        assertEquals("g9", read("nrdzzgameid.json"));
        assertEquals("BackPermission(\"1\");", scripts().get(scripts().size() - 1));
        AppActivity.initServerPercentage("0", "0", "0", "100");
        idle();
        // After consent the same request reports status 1.
        assertTrue(scripts().get(scripts().size() - 1).endsWith("|1\");"));

        // Resets statics and the consent flag, so the 1 below must come from the file.
        newProcess();
        launch();
        AppActivity.ReqPermission();
        assertEquals("BackPermission(\"1\");", scripts().get(scripts().size() - 1));
    }

    @Test
    public void withoutStoragePermissionItAsksAndSavesOnceGranted() {
        launch();
        // Storage is not granted: the permission is requested and nothing is written or reported.
        AppActivity.WriteinPermission();
        assertEquals(STORAGE[1], shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        assertFalse(consentFile.exists());
        assertFalse(scripts().contains("BackPermission(\"1\");"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The result for request code 1 triggers the pending write.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(consentFile.exists());
        assertTrue(scripts().contains("BackPermission(\"1\");"));
    }
}
