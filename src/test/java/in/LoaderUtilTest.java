package in;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import spi.ServiceProvider;

/**
 * LoaderUtil's lookup order: the nimble_custom alias, then the asked alias (router, then loader),
 * then the first implementation by type.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderUtilTest {

    public interface Full {
    }

    public interface NoCustom {
    }

    public interface TypeOnly {
    }

    public interface Unregistered {
    }

    @ServiceProvider(value = Full.class)
    public static class FullPlain implements Full {
    }

    @ServiceProvider(value = Full.class, alias = "maps")
    public static class FullMaps implements Full {
    }

    @ServiceProvider(value = Full.class, alias = "nimble_custom")
    public static class FullCustom implements Full {
    }

    @ServiceProvider(value = NoCustom.class)
    public static class NoCustomPlain implements NoCustom {
    }

    @ServiceProvider(value = NoCustom.class, alias = "maps")
    public static class NoCustomMaps implements NoCustom {
    }

    @ServiceProvider(value = TypeOnly.class, alias = "other")
    public static class TypeOnlyOther implements TypeOnly {
    }

    @Test
    public void customAliasWinsWhateverNameIsAsked() {
        assertTrue(LoaderUtil.load(Full.class, "maps") instanceof FullCustom);
        assertTrue(LoaderUtil.load(Full.class) instanceof FullCustom);
    }

    @Test
    public void askedAliasComesBeforeTheFirstByType() {
        assertTrue(LoaderUtil.load(NoCustom.class, "maps") instanceof NoCustomMaps);
        // no "nimble" alias registered: the first by type
        assertTrue(LoaderUtil.load(NoCustom.class) instanceof NoCustomPlain);
    }

    @Test
    public void firstByTypeWhenNoAliasMatches_nullWhenNothingIsRegistered() {
        assertTrue(LoaderUtil.load(TypeOnly.class, "maps") instanceof TypeOnlyOther);
        assertNull(LoaderUtil.load(Unregistered.class, "maps"));
    }
}
