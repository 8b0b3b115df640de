package q60;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class InterceptorTreeTest {

    static class A implements Interceptor {
        @Override public Response intercept(Chain chain) throws IOException { return chain.proceed(chain.request()); }
    }
    static class B extends A {}
    static class C extends A {}

    /**
     * Each interceptor's own time is its span less its children's; endUntil closes the nodes above the
     * named interceptor and leaves it open; costs list in pre-order.
     */
    @Test
    public void ownTimePerInterceptor() {
        A a = new A();
        InterceptorTree tree = new InterceptorTree();
        tree.enter(a);
        SystemClock.sleep(10);
        tree.enter(new B());
        SystemClock.sleep(30);
        tree.exitCurrent();
        tree.enter(new C());
        SystemClock.sleep(20);
        tree.endUntil(a);
        assertEquals(a, tree.getCurrent().value);
        SystemClock.sleep(40);
        tree.endAll();

        assertEquals(A.class.getName() + ":50," + B.class.getName() + ":30," + C.class.getName() + ":20",
                tree.getCostString());
        Map<String, Long> map = tree.getCostMap();
        assertEquals(Long.valueOf(50), map.get(A.class.getName()));
        assertEquals(3, map.size());
    }

    /** A node never closed has a negative cost and is left out. */
    @Test
    public void unclosedNodeIsLeftOut() {
        InterceptorTree tree = new InterceptorTree();
        tree.enter(new A());
        SystemClock.sleep(5);
        tree.enter(new B());
        tree.exitCurrent();
        assertEquals(B.class.getName() + ":0", tree.getCostString());
    }
}
