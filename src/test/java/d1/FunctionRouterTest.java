package d1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import b1.RouterLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import spi.ServiceProvider;

/**
 * FunctionRouter finds the implementations registered in META-INF/services/d1.FunctionRouterTest$Greeter.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionRouterTest {

    public interface Greeter {
        String greet();
    }

    @ServiceProvider(value = Greeter.class, alias = "polite")
    public static class Polite implements Greeter {
        public final String name;

        public Polite() {
            this("you");
        }

        public Polite(String name) {
            this.name = name;
        }

        @Override
        public String greet() {
            return "good day, " + name;
        }
    }

    @ServiceProvider(value = Greeter.class, alias = "plain")
    public static class Plain implements Greeter {
        @Override
        public String greet() {
            return "hi";
        }
    }

    @Test
    public void tagPicksTheImplementationAndCreatePassesTheArguments() {
        Greeter g = FunctionRouter.of(Greeter.class).tag("polite").create("Ann");
        assertEquals("good day, Ann", g.greet());
        assertEquals(Plain.class, FunctionRouter.of(Greeter.class).tag("plain").getTargetClass());
        // no constructor takes an Integer
        assertNull(FunctionRouter.of(Greeter.class).tag("polite").create(3));
        assertNull(FunctionRouter.of(Greeter.class).tag("none").create());
    }

    @Test
    public void listGivesAddedInstancesThenOneOfEachRegisteredClass() {
        Greeter own = () -> "own";
        List<Greeter> all = FunctionRouter.of(Greeter.class).addParam(own).list();
        assertEquals(3, all.size());
        assertSame(own, all.get(0));
        assertTrue(all.get(1) instanceof Polite);
        assertTrue(all.get(2) instanceof Plain);
        assertEquals(2, FunctionRouter.of(Greeter.class).getTargetClasses().size());
    }

    @Test
    public void instancesBoundToALifecycleAreDroppedWhenItIsDestroyed() {
        RouterLifecycleOwner owner = new RouterLifecycleOwner();
        FunctionRouter<Greeter> router = FunctionRouter.of(Greeter.class).withLifecycle(owner);
        router.list();
        assertEquals(2, router.router.bound.size());
        owner.destroy();
        assertTrue(router.router.bound.isEmpty());
    }

    @Test(expected = RuntimeException.class)
    public void nullFunctionClassFails() {
        FunctionRouter.of(null);
    }
}
