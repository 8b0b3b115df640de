package order;

import com.didi.sdk.business.api.IMServiceProvider;

/** An order the serving flow holds: its info, and the order the IM module chats about. */
public interface ServingOrder extends IOrderInfo, IMServiceProvider.IMOrder {
}
