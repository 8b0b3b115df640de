package v90;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltelin.driver.R;

import msgbase.MsgListAdapter;
import tj.ViewHolderFactory;
import x90.ImageViewHolder;
import x90.MsgViewHolder;
import x90.TextOnlyViewHolder;
import x90.TextViewHolder;
import x90.VoiceViewHolder;

/**
 * Builds a message row by the message's show type: 1 rich text, 2 picture, 3 voice, any other
 * plain text; its unread changes go to the factory callback.
 */
public class ViewHolderBuilder {

    public MsgViewHolder build(ViewGroup parent, int viewType, ViewHolderFactory.Callback callback) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MsgListAdapter.Callback rowCallback = MsgListAdapter.toCallback(callback);
        switch (viewType) {
            case 1:
                return new TextViewHolder(inflate(inflater, R.layout.hh_msg_item_text, parent), rowCallback);
            case 2:
                return new ImageViewHolder(inflate(inflater, R.layout.hh_msg_item_image, parent), rowCallback);
            case 3:
                return new VoiceViewHolder(inflate(inflater, R.layout.hh_msg_item_voice, parent), rowCallback);
            default:
                return new TextOnlyViewHolder(inflate(inflater, R.layout.hh_msg_item_text_only, parent), rowCallback);
        }
    }

    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }
}
