/*
 * Routes a tap on one of the training-day buttons of TrainingDayList to selectTrainingDay with a
 * remapped index, except index 10, which closes the list. The remapping is a fixed table: indexes
 * 0 to 9 become 8 to 17, 11 to 19 become 18 to 26, 20 to 26 become 0 to 6, and any other value
 * becomes 7.
 */
package app.cache;

import android.view.View;

import com.renreto.squats.TrainingDayList;

/**
 * One instance is created per button, each carrying its own fixed index, so a single class serves
 * the whole list.
 */
public final class DayClickListener implements View.OnClickListener {
    /**
     * Button index that selects the switch branch; it is not the value handed to
     * selectTrainingDay.
     */
    public final int dayIndex;
    public final TrainingDayList trainingList;

    public DayClickListener(TrainingDayList list, int dayIndex) {
        this.dayIndex = dayIndex;
        this.trainingList = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example trace: dayIndex 3 selects 11, dayIndex 15 selects 22, dayIndex 22 selects 2. The
        // case labels are not in numeric order, so changing one entry means finding its label
        // rather than counting positions.
        switch (this.dayIndex) {
            case 0:
                TrainingDayList.selectTrainingDay(this.trainingList, 8);
                return;
            case 1:
                TrainingDayList.selectTrainingDay(this.trainingList, 9);
                return;
            // Index 10 is the only entry that does not select a day; it finishes the activity, and
            // no index maps onto 10 through the other branches except 2.
            case 10:
                this.trainingList.finish();
                return;
            case 2:
                TrainingDayList.selectTrainingDay(this.trainingList, 10);
                return;
            case 3:
                TrainingDayList.selectTrainingDay(this.trainingList, 11);
                return;
            case 4:
                TrainingDayList.selectTrainingDay(this.trainingList, 12);
                return;
            case 5:
                TrainingDayList.selectTrainingDay(this.trainingList, 13);
                return;
            case 6:
                TrainingDayList.selectTrainingDay(this.trainingList, 14);
                return;
            case 7:
                TrainingDayList.selectTrainingDay(this.trainingList, 15);
                return;
            case 8:
                TrainingDayList.selectTrainingDay(this.trainingList, 16);
                return;
            case 9:
                TrainingDayList.selectTrainingDay(this.trainingList, 17);
                return;
            case 11:
                TrainingDayList.selectTrainingDay(this.trainingList, 18);
                return;
            case 12:
                TrainingDayList.selectTrainingDay(this.trainingList, 19);
                return;
            case 13:
                TrainingDayList.selectTrainingDay(this.trainingList, 20);
                return;
            case 14:
                TrainingDayList.selectTrainingDay(this.trainingList, 21);
                return;
            case 15:
                TrainingDayList.selectTrainingDay(this.trainingList, 22);
                return;
            case 16:
                TrainingDayList.selectTrainingDay(this.trainingList, 23);
                return;
            case 17:
                TrainingDayList.selectTrainingDay(this.trainingList, 24);
                return;
            case 18:
                TrainingDayList.selectTrainingDay(this.trainingList, 25);
                return;
            case 19:
                TrainingDayList.selectTrainingDay(this.trainingList, 26);
                return;
            // From 20 onward the targets restart at 0, so indexes 20 to 26 land on the lowest day
            // numbers.
            case 20:
                TrainingDayList.selectTrainingDay(this.trainingList, 0);
                return;
            case 21:
                TrainingDayList.selectTrainingDay(this.trainingList, 1);
                return;
            case 22:
                TrainingDayList.selectTrainingDay(this.trainingList, 2);
                return;
            case 23:
                TrainingDayList.selectTrainingDay(this.trainingList, 3);
                return;
            case 24:
                TrainingDayList.selectTrainingDay(this.trainingList, 4);
                return;
            case 25:
                TrainingDayList.selectTrainingDay(this.trainingList, 5);
                return;
            case 26:
                TrainingDayList.selectTrainingDay(this.trainingList, 6);
                return;
            // Catches 27, negatives and any other unlisted index, all of which land on day 7, the
            // only target no listed case produces.
            default:
                TrainingDayList.selectTrainingDay(this.trainingList, 7);
                return;
        }
    }
}
