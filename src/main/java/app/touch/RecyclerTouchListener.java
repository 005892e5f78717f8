/*
 * Turns taps and long presses on a RecyclerView's rows into adapter positions and passes them to a
 * listener. Touch events reach the gesture detector only through onInterceptTouchEvent, and only
 * when a row lies under the finger. The detector's callbacks then find that row again and report
 * its position.
 */
package app.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvetor.sanskritmcqs.CatQuiz.CatQuizItemListener;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector gestureDetector;

    public interface RecyclerItemListener {

    }

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerItemListener listener) {
        // The listener must be a CatQuizItemListener, because both callbacks cast to it and
        // otherwise throw ClassCastException; the empty RecyclerItemListener interface declares no
        // methods.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // -1 when the view has no view holder
                int position = recyclerView.getChildAdapterPosition(child);
                ((CatQuizItemListener)listener).onClick(position);
                return true;
            }

            public void onLongPress(MotionEvent e) {

                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                int position = recyclerView.getChildAdapterPosition(child);

                ((CatQuizItemListener)listener).onLongClick(position);


            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // When the detector reports a gesture as handled, returning true makes RecyclerView send
        // the rest of that gesture to the empty onTouchEvent instead of to the rows.
        return child != null && gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
