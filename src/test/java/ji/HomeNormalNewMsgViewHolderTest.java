package ji;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardContentView;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeNormalNewMsgViewHolderTest {

    /** A card that showed a location permission message shows the next, ordinary message's text in full. */
    @Test
    public void ordinaryMessageAfterAPermissionMessageIsNotCutToOneLine() {
        HomeNormalNewMsgViewHolder holder = (HomeNormalNewMsgViewHolder) HomeNormalNewMsgViewHolder.Companion
                .create(LayoutInflater.from(RuntimeEnvironment.getApplication()), null);
        HomeMsg permission = new HomeMsg();
        permission.mMsgId = "perm-1";
        permission.mSource = "kfdriver_location_permission_home_msg";
        permission.mText = "Allow location";
        holder.bind(permission);

        HomeMsg plain = new HomeMsg();
        plain.mMsgId = "home-1";
        plain.mText = "Your car inspection is due";
        holder.bind(plain);

        HomeMsgCardContentView content = holder.itemView.findViewById(R.id.msg_card_content_view);
        assertEquals(Integer.MAX_VALUE, content.getTextView().getMaxLines());
    }
}
