/*
 * Tests five RecyclerView adapters without a RecyclerView. Each test creates a holder under a bare
 * FrameLayout parent, binds one position and reads that row's views directly. Model items are
 * inner classes, so each one is created through an outer instance, as in notifications.new
 * DataItem(). A single taps list collects the positions reported by NotificationAdapter and
 * EntertainmentAdapter, so its final value covers both adapters.
 */
package com.selmetix.blow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selmetix.blow.adapters.EntertainmentAdapter;
import com.selmetix.blow.adapters.FAQDetailAdapter;
import com.selmetix.blow.adapters.HelpHistoryAdapter;
import com.selmetix.blow.adapters.NotificationAdapter;
import com.selmetix.blow.adapters.PrivacyAdapter;
import com.selmetix.blow.models.CategoryModel;
import com.selmetix.blow.models.FAQModel;
import com.selmetix.blow.models.HelpHistoryModel;
import com.selmetix.blow.models.NotificationModel;
import com.selmetix.blow.models.PrivacyModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class AdaptersTest extends AppTestBase {

    /**
     * The raw adapter type lets one helper serve every adapter; viewType 0 is passed for each one.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private View row(RecyclerView.Adapter adapter, int position) {
        // Each call builds a new holder, so nothing from an earlier bind carries over.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * lacks that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listAdaptersRenderTheirRowsAndReportTaps() {
        List<Integer> taps = new ArrayList<>();

        NotificationModel notifications = new NotificationModel();
        NotificationModel.DataItem link = notifications.new DataItem();
        // Position 0 has type "l" and a link; its tvLink is drawn in colorCyan, and a tap on it
        // reports position 0.
        link.notificationType = "l";
        link.notificationTitle = "New task";
        link.notificationLink = "http://example.com/task";
        NotificationModel.DataItem plain = notifications.new DataItem();
        plain.notificationType = "T";
        plain.notificationTitle = "Welcome";
        plain.notificationLink = "";
        NotificationAdapter notificationAdapter = new NotificationAdapter(app, new ArrayList<>(Arrays.asList(link, plain)), taps::add);
        View linkRow = row(notificationAdapter, 0);
        assertEquals("New task", text(linkRow, R.id.tvText));
        assertEquals(app.getColor(R.color.colorCyan), ((TextView) linkRow.findViewById(R.id.tvLink)).getCurrentTextColor());
        linkRow.performClick();
        // The "T" row with an empty link reports no tap, so taps holds only 0.
        row(notificationAdapter, 1).performClick();
        assertEquals(Arrays.asList(0), taps);

        FAQModel faq = new FAQModel();
        FAQModel.DataItem question = faq.new DataItem();
        question.faqTitle = "How do I earn?";
        question.faqDescription = "Play the daily tasks.";
        View faqRow = row(new FAQDetailAdapter(app, new ArrayList<>(Arrays.asList(question))), 0);
        // The answer starts hidden, and each tap on plusiv toggles it.
        assertEquals(View.GONE, faqRow.findViewById(R.id.faqansll).getVisibility());
        faqRow.findViewById(R.id.plusiv).performClick();
        assertEquals(View.VISIBLE, faqRow.findViewById(R.id.faqansll).getVisibility());
        assertEquals("Play the daily tasks.", text(faqRow, R.id.answertvr));
        faqRow.findViewById(R.id.plusiv).performClick();
        assertEquals(View.GONE, faqRow.findViewById(R.id.faqansll).getVisibility());

        FAQModel.DataItem other = faq.new DataItem();
        other.faqTitle = "When are points paid?";
        other.faqDescription = "Once a day.";
        // Binding two items onto one holder checks that the expanded state follows the item, not
        // the holder. After item 0 is expanded, rebinding to item 1 shows it collapsed, and
        // rebinding to 0 shows it expanded again with its own answer.
        FAQDetailAdapter faqAdapter = new FAQDetailAdapter(app, new ArrayList<>(Arrays.asList(question, other)));
        FAQDetailAdapter.FAQDetailViewHolder holder = faqAdapter.onCreateViewHolder(new FrameLayout(app), 0);
        faqAdapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.plusiv).performClick();
        faqAdapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.faqansll).getVisibility());
        holder.itemView.findViewById(R.id.plusiv).performClick();
        assertEquals("Once a day.", text(holder.itemView, R.id.answertvr));
        faqAdapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.faqansll).getVisibility());
        assertEquals("Play the daily tasks.", text(holder.itemView, R.id.answertvr));

        PrivacyModel privacy = new PrivacyModel();
        PrivacyModel.DataItem policy = privacy.new DataItem();
        policy.privacyPolicyTitle = "Data";
        policy.privacyPolicyDescription = "Only your phone number is kept.";
        // The title and description map straight onto tvTitle and tvAnswer.
        View privacyRow = row(new PrivacyAdapter(app, new ArrayList<>(Arrays.asList(policy))), 0);
        assertEquals("Data", text(privacyRow, R.id.tvTitle));
        assertEquals("Only your phone number is kept.", text(privacyRow, R.id.tvAnswer));

        HelpHistoryModel help = new HelpHistoryModel();
        HelpHistoryModel.DataItem request = help.new DataItem();
        request.question = "Where are my points?";
        request.answer = "In the wallet.";
        request.status = "Closed";
        request.createdDate = "2026-12-01";
        // Each of the four fields appears unchanged in its own TextView; the date is not
        // reformatted.
        View helpRow = row(new HelpHistoryAdapter(app, new ArrayList<>(Arrays.asList(request))), 0);
        assertEquals("Where are my points?", text(helpRow, R.id.tvQuestion));
        assertEquals("In the wallet.", text(helpRow, R.id.tvAnswer));
        assertEquals("Closed", text(helpRow, R.id.tvStatus));
        assertEquals("2026-12-01", text(helpRow, R.id.tvDate));

        CategoryModel categories = new CategoryModel();
        CategoryModel.DataItem music = categories.new DataItem();
        music.categoryName = "Music";
        music.categoryImage = "logo/music.png";
        // The same item is listed twice and row 1 is bound, so the tap reports position 1. That is
        // appended after the earlier notification tap, which gives [0, 1].
        View categoryRow = row(new EntertainmentAdapter(app, new ArrayList<>(Arrays.asList(music, music)), taps::add), 1);
        assertEquals("Music", text(categoryRow, R.id.tvCatName));
        categoryRow.performClick();
        assertEquals(Arrays.asList(0, 1), taps);
    }
}
