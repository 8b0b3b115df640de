package rg0;

import com.xiaoju.didispeech.factory.AssistantClient;
import com.xiaoju.didispeech.proxy.AssistantClientType;

import java.lang.reflect.Proxy;

public class AssistantClientFactory {

    public AssistantClientFactory() {
    }

    public <T extends AssistantClient> T newProxy(Class clazz) throws IllegalAccessException, InstantiationException {
        // The proxy exposes only the AssistantClient interface, so any extra methods on the
        // implementation class are unreachable through it.
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] { AssistantClient.class }, new ClientInvocationHandler(clazz));
    }

    public AssistantClient create(AssistantClientType type) throws IllegalAccessException, InstantiationException {
        try {
            // The class name is built by replacing "AssistantClient" in the interface's full name,
            // so the implementation must sit in the same package.
            return (AssistantClient) newProxy(Class.forName(AssistantClient.class.getName().replace("AssistantClient", type.mClassName)));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // A missing class surfaces as an unchecked exception, while access or instantiation
            // failures keep their checked type.
            throw new RuntimeException("this client is not implements");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw e;
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public AssistantClient create(String className) throws IllegalAccessException, InstantiationException {
        try {
            // Same name substitution as above, but with a raw name, so a typo only fails at
            // runtime.
            return (AssistantClient) newProxy(Class.forName(AssistantClient.class.getName().replace("AssistantClient", className)));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException("this client is not implements");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw e;
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw e;
        }
    }

}
