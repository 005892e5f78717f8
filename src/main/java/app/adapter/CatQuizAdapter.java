/*
 * Shows each quiz category as one row of a RecyclerView by inflating the cat_quiz layout and
 * putting the category's name into its text view. The list passed in is held by reference, so the
 * row count and texts follow whatever that list holds when rows next bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.QuizCategory;

import com.selvetor.sanskritmcqs.R;

import java.util.List;

public class CatQuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<QuizCategory> items;

    public CatQuizAdapter(List<QuizCategory> categories) {
        this.items = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_quiz, parent, false);
        return new QuizNoViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast always holds, because onCreateViewHolder only ever creates QuizNoViewHolder
        // instances.
        QuizNoViewHolder quizNoViewHolder = (QuizNoViewHolder) holder;
        QuizCategory quizCategory = items.get(position);
        // Resets the width to wrap the name on every bind, changing the existing layout params in
        // place.
        quizNoViewHolder.quizNo.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        quizNoViewHolder.quizNo.setText(quizCategory.categoryName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class QuizNoViewHolder extends RecyclerView.ViewHolder {

        public TextView quizNo;
        public QuizNoViewHolder(View itemView) {
            super(itemView);
            quizNo = (TextView) itemView.findViewById(R.id.tvQuizNo);

        }
    }
}
