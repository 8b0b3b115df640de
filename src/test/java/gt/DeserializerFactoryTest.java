package gt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.messagecenter.model.BaseMessage;
import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.messagecenter.model.UnifyMessage;
import com.didi.sdk.messagecenter.model.pb.UnifyReq;
import com.didi.sdk.push.manager.DPushType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

/** A push's bytes become the typed message its class asks for, by message class and push type. */
@RunWith(RobolectricTestRunner.class)
public class DeserializerFactoryTest {

    public static class Order implements Serializable {
        public String oid;
        public int fee;
    }

    public static class OrderUnify extends UnifyMessage<Order> {
    }

    public static class OrderExternal extends ExternalMessage<Order> {
    }

    public static class UnifyWire extends BaseMessage<UnifyReq> {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T extends PushMessage> T parse(Class<T> cls, String pushType, byte[] data) {
        Deserializer d = DeserializerFactory.createDeserializer(cls, pushType);
        return (T) d.deserialize(data, cls);
    }

    @Test
    public void eachPushKindParsesIntoItsMessage() {
        byte[] unify = new UnifyReq.Builder().id(7).business_id(260).level(2).msg_id(99L).msg_type(5)
                .msg_body("{\"oid\":\"o-1\",\"fee\":1200}").build().toByteArray();

        // a UnifyMessage class wins whatever the push type
        OrderUnify u = parse(OrderUnify.class, "any", unify);
        assertEquals(Long.valueOf(99), u.msgId);
        assertEquals(Integer.valueOf(260), u.businessId);
        assertEquals("o-1", u.msg.oid);
        assertEquals(1200, u.msg.fee);

        // the own link's type parses the Wire message and keeps the raw bytes
        UnifyWire w = parse(UnifyWire.class, DPushType.TENCENT_PUSH.getName(), unify);
        assertEquals(Integer.valueOf(5), w.msg.msg_type);
        assertEquals(unify.length, w.raw.length);

        // a vendor push is a JSON body
        OrderExternal e = parse(OrderExternal.class, "huawei_push", "{\"oid\":\"o-2\",\"fee\":3}".getBytes());
        assertEquals("o-2", e.msg.oid);
        assertTrue(e.body.contains("o-2"));
    }

    @Test
    public void brokenOrUntypedInputGivesNull() {
        assertNull(parse(OrderUnify.class, "any", null));
        assertNull(parse(OrderUnify.class, "any", new byte[]{(byte) 0xff, 0x01}));
        // a body that is not the message's JSON loses the whole message
        byte[] badBody = new UnifyReq.Builder().msg_body("[1,2]").build().toByteArray();
        assertNull(parse(OrderUnify.class, "any", badBody));
        // an empty body keeps the envelope with no message
        OrderUnify empty = parse(OrderUnify.class, "any", new UnifyReq.Builder().msg_id(1L).build().toByteArray());
        assertEquals(Long.valueOf(1), empty.msgId);
        assertNull(empty.msg);
        // no push type of its own (empty): nothing parses
        assertNull(parse(OrderExternal.class, "", "{}".getBytes()));
        assertNull(parse(OrderExternal.class, "huawei_push", "not json".getBytes()));
    }
}
