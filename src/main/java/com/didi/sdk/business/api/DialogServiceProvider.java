package com.didi.sdk.business.api;

import android.app.Dialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's dialog contract: what a dialog shows ({@link DialogInfo}) and how its results come back. */
public interface DialogServiceProvider {

    /** A dialog that can be shown and closed (loading dialogs and the like). */
    interface DialogService {
        Dialog getInstance();

        void dismiss();

        Dialog show(String msg);

        boolean isShowing();

        Dialog show();

        Dialog show(long timeout);
    }

    /** A button was pressed: the button's id (its type when no id was set), its operation type, its callback id. */
    interface OnButtonClickListener {
        void onButtonClick(int buttonId, int operationType, String callbackId);
    }

    /** Per-dialog button callback carried by {@link DialogInfo#btnClickCallback}. */
    interface ButtonClickCallback {
        void onButtonClick(int buttonId, int operationType, String callbackId);
    }

    /** Result of a popup: the button's type, its operation type and its callback id. */
    interface PopupResultListener {
        void onPopupResult(int buttonType, int operateType, String callbackId);
    }

    /** Called when the dialog is answered: the button's callback id, data, the button text. */
    interface DialogCallback<T> {
        default void onResult(String tag, T data, String ext) {
            onDialogResult(tag, data, ext);
        }

        default void onDialogResult(String tag, T data, String ext) {
        }
    }

    /** What a dialog shows. Server answers may carry one (hook_info). */
    class DialogInfo implements Serializable {
        public String title;
        public String message;
        public boolean cancelable = true;
        public int style;
        public int iconType;
        public int cancelType;
        public List<DialogButtonInfo> buttons = new ArrayList<>();
        public TrackEvent trackEvent;
        public transient ButtonClickCallback btnClickCallback;

        public List<DialogButtonInfo> getButtons() {
            return buttons == null ? new ArrayList<>() : buttons;
        }

        /** An event tracked when the dialog shows. */
        public static class TrackEvent implements Serializable {
            public String eventId;
            public HashMap<String, Object> params = new HashMap<>();

            public TrackEvent() {
            }

            public TrackEvent(String eventId, Map<String, ?> params) {
                this.eventId = eventId;
                if (params != null) {
                    this.params.putAll(params);
                }
            }
        }

        public static class DialogButtonInfo implements Serializable {
            public String text;
            /** 1 confirm, 2 cancel; other values are the caller's own. */
            public int type;
            public int id;
            public int style;
            public int operationType;
            public int schemeType;
            public String callbackId;
            public boolean highlight;
            public boolean closeOnClick = true;

            /** The id the dialog reports when this button is pressed: its id, else its type, else its style. */
            public int resultId() {
                return id != 0 ? id : type != 0 ? type : style;
            }

            public static class Builder {
                protected final DialogButtonInfo info = new DialogButtonInfo();

                public Builder text(String text) {
                    info.text = text;
                    return this;
                }

                public Builder setText(String text) {
                    return text(text);
                }

                public Builder style(int style) {
                    info.style = style;
                    return this;
                }

                public Builder setStyle(int style) {
                    return style(style);
                }

                public Builder primary(boolean primary) {
                    info.highlight = primary;
                    return this;
                }

                public Builder setPrimary(boolean primary) {
                    return primary(primary);
                }

                public Builder setDefault(boolean isDefault) {
                    return primary(isDefault);
                }

                public Builder setHighlight(boolean highlight) {
                    return primary(highlight);
                }

                public Builder setType(int type) {
                    info.type = type;
                    return this;
                }

                public Builder setButtonType(int type) {
                    return setType(type);
                }

                public Builder setId(int id) {
                    info.id = id;
                    return this;
                }

                public Builder setSchemeType(int schemeType) {
                    info.schemeType = schemeType;
                    return this;
                }

                public Builder setCloseOnClick(boolean close) {
                    info.closeOnClick = close;
                    return this;
                }

                public Builder setAutoDismiss(boolean close) {
                    return setCloseOnClick(close);
                }

                public DialogButtonInfo build() {
                    return info;
                }
            }

            public static class ButtonInfoBuilder extends Builder {
                @Override
                public ButtonInfoBuilder setText(String text) {
                    super.setText(text);
                    return this;
                }

                @Override
                public ButtonInfoBuilder setPrimary(boolean primary) {
                    super.setPrimary(primary);
                    return this;
                }

                @Override
                public ButtonInfoBuilder setStyle(int style) {
                    super.setStyle(style);
                    return this;
                }
            }
        }

        public static class Builder {
            protected final DialogInfo info = new DialogInfo();

            public Builder title(String title) {
                info.title = title;
                return this;
            }

            public Builder setTitle(String title) {
                return title(title);
            }

            public Builder content(String content) {
                info.message = content;
                return this;
            }

            public Builder setContent(String content) {
                return content(content);
            }

            public Builder setMessage(String message) {
                return content(message);
            }

            public Builder setCancelable(boolean cancelable) {
                info.cancelable = cancelable;
                return this;
            }

            public Builder setStyle(int style) {
                info.style = style;
                return this;
            }

            public Builder setIconType(int iconType) {
                info.iconType = iconType;
                return this;
            }

            public Builder setCancelType(int cancelType) {
                info.cancelType = cancelType;
                return this;
            }

            public Builder setTrackEvent(TrackEvent event) {
                info.trackEvent = event;
                return this;
            }

            public Builder addButton(DialogButtonInfo button) {
                if (button != null) {
                    info.buttons.add(button);
                }
                return this;
            }

            public Builder setButton(DialogButtonInfo button) {
                info.buttons.clear();
                return addButton(button);
            }

            public Builder setPositiveButton(DialogButtonInfo button) {
                if (button != null && button.type == 0) {
                    button.type = 1;
                }
                return addButton(button);
            }

            public DialogInfo build() {
                return info;
            }
        }

        public static class DialogInfoBuilder extends Builder {
            @Override
            public DialogInfoBuilder setMessage(String message) {
                super.setMessage(message);
                return this;
            }

            @Override
            public DialogInfoBuilder setCancelable(boolean cancelable) {
                super.setCancelable(cancelable);
                return this;
            }

            @Override
            public DialogInfoBuilder setButton(DialogButtonInfo button) {
                super.setButton(button);
                return this;
            }
        }
    }
}
