/*
 * Serves the FAQ screen in two roles: as observer it pushes each received question list into the
 * adapter, and as click listener it opens the tapped question's page through ActivityNavigator,
 * passing the question text and its page.
 */
package app.ui.listener2;

import androidx.lifecycle.Observer;

import app.adapter.QuestionClickListener;
import app.navigation.ActivityNavigator;
import com.selviro.yinpage.data.response.QuestionData;
import com.selviro.yinpage.ui.FaqListActivity;

import java.util.List;

public final class FaqListCallback implements QuestionClickListener, Observer<List<QuestionData>> {

    public final FaqListActivity activity; // 持有Activity引用

    public FaqListCallback(FaqListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuestionClick(QuestionData questionData) {
        ActivityNavigator.openWebPage(activity, questionData.getQuestion(), questionData.getQuestionPage());
    }

    @Override
    public void onChanged(List<QuestionData> response) {
        activity.faqAdapter.submitList(response);
    }
}
