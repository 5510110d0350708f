/*
 * Handles NumberPickerView scroll settling and value updates through messages, in one of two modes
 * fixed by the constructor. The Looper constructor sets variant 0, which checks the scroller every
 * 32 ms with what==1 messages until it stops. It then snaps any leftover offset to an item and
 * posts a what==2 message with the old value and the picked index. The no-argument constructor
 * sets variant 1 on the constructing thread's looper; it applies what==2 updates and re-lays out
 * the picker on what==3.
 */
package app.review2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.base.views.NumberPickerView;

public final class NumberPickerHandler extends Handler {
    public final int variant;
    public final NumberPickerView picker;

    public NumberPickerHandler(NumberPickerView picker, Looper looper) {
        super(looper);
        this.variant = 0;
        this.picker = picker;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.variant) {
            case 0: {
                int what = message.what;
                NumberPickerView picker = this.picker;
                // In what==2 messages, arg1 holds the value from before the scroll and arg2 holds
                // the picked index, as built below; obj is passed through unchanged.
                if (what != 1) {
                    if (what == 2) {
                        NumberPickerView.updateValue(picker, message.arg1, message.arg2, message.obj);
                    }
                } else {
                    boolean finished = picker.scroller.isFinished();
                    int duration = 0;
                    // While the scroller is still moving, the state is marked as 1 if it was idle,
                    // and the check is re-posted in 32 ms with the same obj.
                    if (!finished) {
                        if (picker.scrollState == 0) {
                            picker.setScrollState(1);
                        }
                        picker.handler.sendMessageDelayed(NumberPickerView.createMessage(message.obj, 1, 0, 0), 32L);
                    } else {
                        int pickIndex;
                        if (picker.scrollOffset != 0) {
                            if (picker.scrollState == 0) {
                                picker.setScrollState(1);
                            }
                            int scrollOffset = picker.scrollOffset;
                            int itemHeight = picker.itemHeight;
                            // The scroller has stopped between items. Example with itemHeight 100:
                            // offset -70 is past half an item, so distance 30 gives duration 90
                            // and a 270 ms scroll by 30. Offset -30 gives duration 90 and a 270 ms
                            // scroll by -30.
                            if (scrollOffset < -itemHeight / 2) {
                                int distance = itemHeight + scrollOffset;
                                duration = (int) (distance * 300.0f / itemHeight);
                                picker.scroller.startScroll(0, picker.startY, 0, distance, duration * 3);
                                pickIndex = picker.computeIndex(picker.startY + picker.itemHeight + picker.scrollOffset);
                            } else {
                                duration = (int) (-scrollOffset * 300.0f / itemHeight);
                                picker.scroller.startScroll(0, picker.startY, 0, scrollOffset, duration * 3);
                                pickIndex = picker.computeIndex(picker.startY + picker.scrollOffset);
                            }
                            // postInvalidate can be called from a thread other than the UI thread.
                            picker.postInvalidate();
                        } else {
                            // The picker is already aligned, so it goes idle and duration stays 0,
                            // which means the update below is sent with no delay.
                            picker.setScrollState(0);
                            pickIndex = picker.computeIndex(picker.startY);
                        }
                        // The update is delayed by twice the base duration, for example 180 ms
                        // against a 270 ms snap. It goes to uiHandler when wrapSelector is set,
                        // and otherwise to the picker's own handler.
                        int value = picker.value;
                        Message createMessage = NumberPickerView.createMessage(message.obj, 2, value, pickIndex);
                        if (picker.wrapSelector) {
                            picker.uiHandler.sendMessageDelayed(createMessage, duration * 2);
                        } else {
                            picker.handler.sendMessageDelayed(createMessage, duration * 2);
                        }
                    }
                }
                return;
            }
            default: {
                super.handleMessage(message);
                int what = message.what;
                NumberPickerView picker = this.picker;
                if (what != 2) {
                    // Message code 3 only requests a new layout pass.
                    if (what == 3) {
                        picker.requestLayout();
                    }
                } else {
                    NumberPickerView.updateValue(picker, message.arg1, message.arg2, message.obj);
                }
                return;
            }
        }
    }

    public NumberPickerHandler(NumberPickerView picker) {
        super();
        this.variant = 1;
        this.picker = picker;
    }
}
