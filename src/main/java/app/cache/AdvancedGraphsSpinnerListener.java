/*
 * Turns spinner selections on the AdvancedGraphs screen into that activity's statType, currentYear
 * and currentMonth, then reloads statistics and redraws. Kind 0 is the value-type spinner, kind 1
 * the year spinner, and any other value the month spinner. The value-type and year branches act
 * only when the position differs from the last one stored on the activity. The year and month
 * branches skip the reload on the first change they see and only turn their ready flag on.
 */
package app.cache;

import android.view.View;
import android.widget.AdapterView;

import com.renreto.squats.AdvancedGraphs;

public final class AdvancedGraphsSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final AdvancedGraphs graphs;

    public AdvancedGraphsSpinnerListener(AdvancedGraphs activity, int type) {
        this.kind = type;
        this.graphs = activity;
    }

    private void onValueTypeNothingSelected(AdapterView<?> parent) {
    }

    private void onYearNothingSelected(AdapterView<?> parent) {
    }

    private void onMonthNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                // A repeated callback for the same position is ignored, though the position is
                // still stored below.
                if (graphs.lastValueTypePosition != position) {
                    // Positions 0, 1 and 2 map to statType 2, 3 and 1. Any other position leaves
                    // statType unchanged but still redraws.
                    switch (position) {
                        case 0:
                            graphs.statType = 2;
                            break;
                        case 1:
                            graphs.statType = 3;
                            break;
                        case 2:
                            graphs.statType = 1;
                            break;
                    }
                    graphs.updateGraph();
                }
                graphs.lastValueTypePosition = position;
                break;
            case 1:
                if (graphs.lastYearPosition != position) {
                    // Position n maps to year 2018 + n for n from 0 to 9, so position 6 gives
                    // 2024; any other position keeps the previous year.
                    switch (position) {
                        case 0:
                            graphs.currentYear = 2018;
                            break;
                        case 1:
                            graphs.currentYear = 2019;
                            break;
                        case 2:
                            graphs.currentYear = 2020;
                            break;
                        case 3:
                            graphs.currentYear = 2021;
                            break;
                        case 4:
                            graphs.currentYear = 2022;
                            break;
                        case 5:
                            graphs.currentYear = 2023;
                            break;
                        case 6:
                            graphs.currentYear = 2024;
                            break;
                        case 7:
                            graphs.currentYear = 2025;
                            break;
                        case 8:
                            graphs.currentYear = 2026;
                            break;
                        case 9:
                            graphs.currentYear = 2027;
                            break;
                    }

                    // A year change reloads both day and month statistics before redrawing, while
                    // a month change below reloads only day statistics.
                    if (graphs.yearSpinnerReady) {
                        graphs.loadDayStats();
                        graphs.loadMonthStats();
                        graphs.updateGraph();
                    } else {
                        graphs.yearSpinnerReady = true;
                    }
                }
                graphs.lastYearPosition = position;
                break;
            default:
                // There is no last-position check here, so every callback reloads once the ready
                // flag is set, even for an unchanged month. Position n maps to month n + 1, so 0
                // gives 1 and 11 gives 12.
                switch (position) {
                    case 0:
                        graphs.currentMonth = 1;
                        break;
                    case 1:
                        graphs.currentMonth = 2;
                        break;
                    case 2:
                        graphs.currentMonth = 3;
                        break;
                    case 3:
                        graphs.currentMonth = 4;
                        break;
                    case 4:
                        graphs.currentMonth = 5;
                        break;
                    case 5:
                        graphs.currentMonth = 6;
                        break;
                    case 6:
                        graphs.currentMonth = 7;
                        break;
                    case 7:
                        graphs.currentMonth = 8;
                        break;
                    case 8:
                        graphs.currentMonth = 9;
                        break;
                    case 9:
                        graphs.currentMonth = 10;
                        break;
                    case 10:
                        graphs.currentMonth = 11;
                        break;
                    case 11:
                        graphs.currentMonth = 12;
                        break;
                }

                // The first callback only sets monthSpinnerReady. From then on, loadDayStats runs
                // before updateGraph draws.
                if (graphs.monthSpinnerReady) {
                    graphs.loadDayStats();
                    graphs.updateGraph();
                } else {
                    graphs.monthSpinnerReady = true;
                }
                break;
        }
    }

    /**
     * When a spinner loses its selection nothing changes, and the previous values stay in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
