/*
 * Reuses the image sticker's drawing and gestures and only reroutes its three hooks. Delete, touch
 * and tap each go to this class's listener and pass this view along, so the caller knows which
 * text sticker acted. The base class's listener is never called here, because both hooks that use
 * it are overridden.
 */
package com.alribex.autophotocut.TextSticker;

import android.content.Context;

/**
 * A text sticker: the image sticker's drawing and gestures for a rendered text bitmap, with its
 * own listener that also hears a tap.
 */
public class StickerView extends com.alribex.autophotocut.Sticker.StickerView {
    public interface OperationListener {
        void onTop(StickerView stickerView);

        void onEdit(StickerView stickerView);

        void onClick(StickerView stickerView);

        void onDeleteClick(StickerView stickerView);
    }

    private OperationListener operationListener;
    private boolean isText;

    public StickerView(Context context) {
        super(context);
    }

    public void setIsText(boolean isText) {
        this.isText = isText;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onDelete() {
        if (operationListener != null) {
            operationListener.onDeleteClick(this);
        }
    }

    @Override
    protected void onTouched() {
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }

    @Override
    protected void onTapped() {
        // A tap is a press on the image that ended within the touch slop, so the listener can tell
        // it apart from a drag.
        if (operationListener != null) {
            operationListener.onClick(this);
        }
    }
}
