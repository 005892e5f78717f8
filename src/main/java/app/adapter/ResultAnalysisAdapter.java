/*
 * Lists a finished quiz's questions for review, one row per Question. Each row shows the question,
 * its four options, the correct answer and the user's answer, plus a right or wrong icon. The row
 * views are looked up once per holder, and onBindViewHolder refills them from the list item at
 * that position. The list is held by reference, not copied.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Question;

import com.selvetor.sanskritmcqs.R;

import java.util.List;

public class ResultAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Question> items;

    public ResultAnalysisAdapter(List<Question> questions) {
        this.items = questions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_response_result_analysis_list_item, parent, false);
        return new ResultViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast always holds, because onCreateViewHolder only ever creates ResultViewHolder
        // instances.
        ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
        Question question = items.get(position);
        // Width is reset to wrap the question text on each bind, by changing the existing layout
        // params in place.
        resultViewHolder.questionText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        resultViewHolder.questionText.setText(question.question);
        resultViewHolder.option1Text.setText(question.optionA);
        resultViewHolder.option2Text.setText(question.optionB);
        resultViewHolder.option3Text.setText(question.optionC);
        resultViewHolder.option4Text.setText(question.optionD);
        resultViewHolder.correctAnswerText.setText(question.answer);
        resultViewHolder.yourAnswerText.setText(question.userAnswer);
        // The match is an exact, case-sensitive string comparison, so answer "B" against
        // userAnswer "b" is marked wrong. A null answer throws here, while a null userAnswer
        // simply counts as wrong. Both branches set the icon and the colour, so a recycled row
        // never keeps the previous question's marking.
        if(question.answer.equals(question.userAnswer))
        {
            resultViewHolder.resultIcon.setImageResource(R.drawable.right);
            resultViewHolder.yourAnswerText.setTextColor(resultViewHolder.yourAnswerText.getContext().getResources().getColor(R.color.colorGreen));
        }
        else {
            resultViewHolder.resultIcon.setImageResource(R.drawable.wrong);
            resultViewHolder.yourAnswerText.setTextColor(resultViewHolder.yourAnswerText.getContext().getResources().getColor(R.color.colorRed));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ResultViewHolder extends RecyclerView.ViewHolder {

        public TextView questionText,option1Text,option2Text,option3Text,option4Text,correctAnswerText,yourAnswerText, explanationText;
        public ImageView resultIcon;

        /**
         * Each findViewById runs once per holder rather than on every bind; an id missing from the
         * inflated layout leaves its field null.
         */
        public ResultViewHolder(View view) {
            super(view);
            questionText = (TextView) view.findViewById(R.id.txtQuizAnalysisQuestion);
            option1Text = (TextView) view.findViewById(R.id.txtQuizAnalysisOp1);
            option2Text = (TextView) view.findViewById(R.id.txtQuizAnalysisOp2);
            option3Text = (TextView) view.findViewById(R.id.txtQuizAnalysisOp3);
            option4Text = (TextView) view.findViewById(R.id.txtQuizAnalysisOp4);
            correctAnswerText = (TextView) view.findViewById(R.id.txtQuizAnalysisCorrectAnswer);
            yourAnswerText = (TextView) view.findViewById(R.id.txtQuizAnalysisYourAnswer);
            resultIcon = (ImageView) view.findViewById(R.id.imgViewResultAnalysis);
            explanationText = (TextView) view.findViewById(R.id.tvExplanation);

        }
    }
}
