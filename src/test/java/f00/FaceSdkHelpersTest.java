package f00;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

@RunWith(RobolectricTestRunner.class)
public class FaceSdkHelpersTest {

    /** Text longer than one RSA block goes out in 117-byte blocks and comes back whole with the private key. */
    @Test
    public void rsaBlocksRoundTrip() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(RsaUtils.KEY_SIZE);
        KeyPair kp = g.generateKeyPair();
        String pub = Base64.encodeToString(kp.getPublic().getEncoded(), Base64.NO_WRAP);
        String priv = Base64.encodeToString(kp.getPrivate().getEncoded(), Base64.NO_WRAP);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            sb.append("司机").append(i).append(';');
        }
        String text = sb.toString();
        assertTrue(text.getBytes(StandardCharsets.UTF_8).length > 117);

        String enc = RsaUtils.encryptStringWithPublicKey(text, pub);
        int blocks = (text.getBytes(StandardCharsets.UTF_8).length + 116) / 117;
        assertEquals(blocks * 128, Base64.decode(enc, Base64.DEFAULT).length);
        assertEquals(text, RsaUtils.decryptWithPrivateKey(enc, priv));
        byte[] raw = {1, 2, 3};
        assertArrayEquals(raw, RsaUtils.decryptBytesWithPrivateKey(RsaUtils.encryptBytesWithPublicKey(raw, pub), priv));
        try {
            RsaUtils.encryptStringWithPublicKey(text, pub, 0);
            fail("one block cannot hold the text");
        } catch (Exception expected) {
            // a single doFinal over too many bytes fails
        }
    }

    /** Prefs keep the five plain types; another type is refused and read as null. */
    @Test
    public void prefsTypes() {
        Prefs p = new Prefs(RuntimeEnvironment.getApplication(), "diface_test");
        p.put("s", "a").put("i", 3).put("b", true).put("f", 1.5f).put("l", 7L).put("o", new Object()).apply();
        assertEquals("a", p.get("s", ""));
        assertEquals(Integer.valueOf(3), p.get("i", 0));
        assertEquals(Boolean.TRUE, p.get("b", false));
        assertEquals(Float.valueOf(1.5f), p.get("f", 0f));
        assertEquals(Long.valueOf(7L), p.get("l", 0L));
        assertFalse(p.contains("o"));
        assertNull(p.getValue("o", new Object()));
        p.remove("s").apply();
        assertEquals("none", p.get("s", "none"));
    }

    /** All permissions must be granted for the face check to go on. */
    @Test
    public void permissionsNeedAllGranted() {
        Application app = RuntimeEnvironment.getApplication();
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionChecker.hasPermission(app, Manifest.permission.CAMERA));
        assertFalse(PermissionChecker.hasAllPermissions(app, both));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(PermissionChecker.hasAllPermissions(app, both));
    }
}
