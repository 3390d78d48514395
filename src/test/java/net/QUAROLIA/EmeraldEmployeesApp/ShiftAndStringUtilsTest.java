package net.QUAROLIA.EmeraldEmployeesApp;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import github.nisrulz.androidutils.string.StringUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShiftAndStringUtilsTest {

    @Test
    public void shiftRowShowsCodeAndTimes() {
        shift_adapter adapter = new shift_adapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(new shift_balance(7, "08:00", "16:30")));
        shift_adapter.ProductViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("7", ((TextView) holder.itemView.findViewById(R.id.shiftcode)).getText().toString());
        assertEquals("08:00", ((TextView) holder.itemView.findViewById(R.id.shiftintime)).getText().toString());
        assertEquals("16:30", ((TextView) holder.itemView.findViewById(R.id.shiftouttime)).getText().toString());
    }

    @Test
    public void removeLastCharDropsOnlyTheGivenSeparator() {
        assertEquals("a,b", StringUtils.removeLastChar("a,b,", ","));
        assertEquals("a,b", StringUtils.removeLastChar("a,b", ","));
        assertEquals("", StringUtils.removeLastChar("", ","));
    }

    @Test
    public void toTitleCaseCapitalisesEachWord() {
        assertEquals("Asha Rao  Kumar", StringUtils.toTitleCase("asha rao  kumar"));
    }
}
