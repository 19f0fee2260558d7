/*
 * Builds nine static lookup tables at class initialization, each from Pair2 entries that pair an
 * app-side MetricKey constant with a platform AggregationType constant from the matching record
 * class. floorsMetrics and hydrationMetrics come from MapUtils.singletonMapOf and keep their full
 * generic types, so the compiler checks that key and aggregation agree. The other seven come from
 * MapUtils2.mapOfPairs and are declared as Object, so a caller must cast them before any lookup
 * and gets no compile-time check. Tables are not split by record class: NutritionRecord entries
 * sit in two tables, and heartRateMetrics also holds step and push counts.
 */
package app.health.aggregate;

import app.collections.MapUtils;
import app.collections.MapUtils2;
import app.health.metric.MetricKey;
import app.health.records.ActiveCaloriesBurnedMetrics;
import app.health.records.BasalMetabolicRateMetrics;
import app.health.records.DistanceMetrics;
import app.health.records.ElevationGainedMetrics;
import app.health.records.ExerciseSessionMetrics;
import app.health.records.FloorsClimbedMetrics;
import app.health.records.HeartRateMetrics;
import app.health.records.HeightMetrics;
import app.health.records.HydrationMetrics;
import app.health.records.NutritionMetrics;
import app.health.records.PowerMetrics;
import app.health.records.RestingHeartRateMetrics;
import app.health.records.SleepSessionMetrics;
import app.health.records.StepsMetrics;
import app.health.records.TotalCaloriesBurnedMetrics;
import app.health.records.WeightMetrics;
import app.health.records.WheelchairPushesMetrics;
import app.health.units.VolumeValue;
import app.lang.Pair2;

import android.health.connect.datatypes.ActiveCaloriesBurnedRecord;
import android.health.connect.datatypes.AggregationType;
import android.health.connect.datatypes.BasalMetabolicRateRecord;
import android.health.connect.datatypes.DistanceRecord;
import android.health.connect.datatypes.ElevationGainedRecord;
import android.health.connect.datatypes.ExerciseSessionRecord;
import android.health.connect.datatypes.FloorsClimbedRecord;
import android.health.connect.datatypes.HeartRateRecord;
import android.health.connect.datatypes.HeightRecord;
import android.health.connect.datatypes.HydrationRecord;
import android.health.connect.datatypes.NutritionRecord;
import android.health.connect.datatypes.PowerRecord;
import android.health.connect.datatypes.RestingHeartRateRecord;
import android.health.connect.datatypes.SleepSessionRecord;
import android.health.connect.datatypes.StepsRecord;
import android.health.connect.datatypes.TotalCaloriesBurnedRecord;
import android.health.connect.datatypes.WeightRecord;
import android.health.connect.datatypes.WheelchairPushesRecord;
import android.health.connect.datatypes.units.Volume;

import java.util.Map;

// Maps the app's metric keys to the platform Health Connect aggregation types.
public final class AggregationMetricsMap {
    /**
     * The declared type Map<MetricKey<Double>, AggregationType<Double>> forces both sides of the
     * single entry to yield Double, so reads need no cast.
     */
    public static final Map<MetricKey<Double>, AggregationType<Double>> floorsMetrics = MapUtils.singletonMapOf(new Pair2<>(FloorsClimbedMetrics.FLOORS_CLIMBED_TOTAL, FloorsClimbedRecord.FLOORS_CLIMBED_TOTAL));
    /**
     * Declared as Object, so it must be cast before a lookup; it holds the exercise session and
     * sleep session duration totals.
     */
    public static final Object durationMetrics = MapUtils2.mapOfPairs(new Pair2<>(ExerciseSessionMetrics.EXERCISE_DURATION_TOTAL, ExerciseSessionRecord.EXERCISE_DURATION_TOTAL), new Pair2<>(SleepSessionMetrics.SLEEP_DURATION_TOTAL, SleepSessionRecord.SLEEP_DURATION_TOTAL));
    /**
     * Energy totals from four record classes. Both NutritionMetrics energy keys live here and not
     * in nutritionMetrics, so a lookup for NutritionMetrics.ENERGY_TOTAL or ENERGY_FROM_FAT_TOTAL
     * in nutritionMetrics finds nothing.
     */
    public static final Object caloriesMetrics = MapUtils2.mapOfPairs(new Pair2<>(ActiveCaloriesBurnedMetrics.ACTIVE_CALORIES_TOTAL, ActiveCaloriesBurnedRecord.ACTIVE_CALORIES_TOTAL), new Pair2<>(BasalMetabolicRateMetrics.BASAL_CALORIES_TOTAL, BasalMetabolicRateRecord.BASAL_CALORIES_TOTAL), new Pair2<>(NutritionMetrics.ENERGY_TOTAL, NutritionRecord.ENERGY_TOTAL), new Pair2<>(NutritionMetrics.ENERGY_FROM_FAT_TOTAL, NutritionRecord.ENERGY_FROM_FAT_TOTAL), new Pair2<>(TotalCaloriesBurnedMetrics.ENERGY_TOTAL, TotalCaloriesBurnedRecord.ENERGY_TOTAL));
    /**
     * Distance and elevation totals share this table with the height average, minimum and maximum;
     * height lookups come here because no separate height table exists.
     */
    public static final Object distanceMetrics = MapUtils2.mapOfPairs(new Pair2<>(DistanceMetrics.DISTANCE_TOTAL, DistanceRecord.DISTANCE_TOTAL), new Pair2<>(ElevationGainedMetrics.ELEVATION_GAINED_TOTAL, ElevationGainedRecord.ELEVATION_GAINED_TOTAL), new Pair2<>(HeightMetrics.HEIGHT_AVG, HeightRecord.HEIGHT_AVG), new Pair2<>(HeightMetrics.HEIGHT_MIN, HeightRecord.HEIGHT_MIN), new Pair2<>(HeightMetrics.HEIGHT_MAX, HeightRecord.HEIGHT_MAX));
    /**
     * Besides the heart rate and resting heart rate average, minimum and maximum, this table holds
     * the step count total and the wheelchair pushes total. HeartRateMetrics.MEASUREMENTS_COUNT
     * pairs with HeartRateRecord.HEART_MEASUREMENTS_COUNT, so key and platform names differ here,
     * unlike most entries.
     */
    public static final Object heartRateMetrics = MapUtils2.mapOfPairs(new Pair2<>(HeartRateMetrics.BPM_AVG, HeartRateRecord.BPM_AVG), new Pair2<>(HeartRateMetrics.BPM_MIN, HeartRateRecord.BPM_MIN), new Pair2<>(HeartRateMetrics.BPM_MAX, HeartRateRecord.BPM_MAX), new Pair2<>(HeartRateMetrics.MEASUREMENTS_COUNT, HeartRateRecord.HEART_MEASUREMENTS_COUNT), new Pair2<>(RestingHeartRateMetrics.BPM_AVG, RestingHeartRateRecord.BPM_AVG), new Pair2<>(RestingHeartRateMetrics.BPM_MIN, RestingHeartRateRecord.BPM_MIN), new Pair2<>(RestingHeartRateMetrics.BPM_MAX, RestingHeartRateRecord.BPM_MAX), new Pair2<>(StepsMetrics.COUNT_TOTAL, StepsRecord.STEPS_COUNT_TOTAL), new Pair2<>(WheelchairPushesMetrics.COUNT_TOTAL, WheelchairPushesRecord.WHEEL_CHAIR_PUSHES_COUNT_TOTAL));
    /**
     * One entry per nutrient total, each key named like its NutritionRecord constant. A new
     * nutrient needs a pair added here; a key that appears in no table has no aggregation type to
     * look up.
     */
    public static final Object nutritionMetrics = MapUtils2.mapOfPairs(new Pair2<>(NutritionMetrics.BIOTIN_TOTAL, NutritionRecord.BIOTIN_TOTAL), new Pair2<>(NutritionMetrics.CAFFEINE_TOTAL, NutritionRecord.CAFFEINE_TOTAL), new Pair2<>(NutritionMetrics.CALCIUM_TOTAL, NutritionRecord.CALCIUM_TOTAL), new Pair2<>(NutritionMetrics.CHLORIDE_TOTAL, NutritionRecord.CHLORIDE_TOTAL), new Pair2<>(NutritionMetrics.CHOLESTEROL_TOTAL, NutritionRecord.CHOLESTEROL_TOTAL), new Pair2<>(NutritionMetrics.CHROMIUM_TOTAL, NutritionRecord.CHROMIUM_TOTAL), new Pair2<>(NutritionMetrics.COPPER_TOTAL, NutritionRecord.COPPER_TOTAL), new Pair2<>(NutritionMetrics.DIETARY_FIBER_TOTAL, NutritionRecord.DIETARY_FIBER_TOTAL), new Pair2<>(NutritionMetrics.FOLATE_TOTAL, NutritionRecord.FOLATE_TOTAL), new Pair2<>(NutritionMetrics.FOLIC_ACID_TOTAL, NutritionRecord.FOLIC_ACID_TOTAL), new Pair2<>(NutritionMetrics.IODINE_TOTAL, NutritionRecord.IODINE_TOTAL), new Pair2<>(NutritionMetrics.IRON_TOTAL, NutritionRecord.IRON_TOTAL), new Pair2<>(NutritionMetrics.MAGNESIUM_TOTAL, NutritionRecord.MAGNESIUM_TOTAL), new Pair2<>(NutritionMetrics.MANGANESE_TOTAL, NutritionRecord.MANGANESE_TOTAL), new Pair2<>(NutritionMetrics.MOLYBDENUM_TOTAL, NutritionRecord.MOLYBDENUM_TOTAL), new Pair2<>(NutritionMetrics.MONOUNSATURATED_FAT_TOTAL, NutritionRecord.MONOUNSATURATED_FAT_TOTAL), new Pair2<>(NutritionMetrics.NIACIN_TOTAL, NutritionRecord.NIACIN_TOTAL), new Pair2<>(NutritionMetrics.PANTOTHENIC_ACID_TOTAL, NutritionRecord.PANTOTHENIC_ACID_TOTAL), new Pair2<>(NutritionMetrics.PHOSPHORUS_TOTAL, NutritionRecord.PHOSPHORUS_TOTAL), new Pair2<>(NutritionMetrics.POLYUNSATURATED_FAT_TOTAL, NutritionRecord.POLYUNSATURATED_FAT_TOTAL), new Pair2<>(NutritionMetrics.POTASSIUM_TOTAL, NutritionRecord.POTASSIUM_TOTAL), new Pair2<>(NutritionMetrics.PROTEIN_TOTAL, NutritionRecord.PROTEIN_TOTAL), new Pair2<>(NutritionMetrics.RIBOFLAVIN_TOTAL, NutritionRecord.RIBOFLAVIN_TOTAL), new Pair2<>(NutritionMetrics.SATURATED_FAT_TOTAL, NutritionRecord.SATURATED_FAT_TOTAL), new Pair2<>(NutritionMetrics.SELENIUM_TOTAL, NutritionRecord.SELENIUM_TOTAL), new Pair2<>(NutritionMetrics.SODIUM_TOTAL, NutritionRecord.SODIUM_TOTAL), new Pair2<>(NutritionMetrics.SUGAR_TOTAL, NutritionRecord.SUGAR_TOTAL), new Pair2<>(NutritionMetrics.THIAMIN_TOTAL, NutritionRecord.THIAMIN_TOTAL), new Pair2<>(NutritionMetrics.TOTAL_CARBOHYDRATE_TOTAL, NutritionRecord.TOTAL_CARBOHYDRATE_TOTAL), new Pair2<>(NutritionMetrics.TOTAL_FAT_TOTAL, NutritionRecord.TOTAL_FAT_TOTAL), new Pair2<>(NutritionMetrics.UNSATURATED_FAT_TOTAL, NutritionRecord.UNSATURATED_FAT_TOTAL), new Pair2<>(NutritionMetrics.VITAMIN_A_TOTAL, NutritionRecord.VITAMIN_A_TOTAL), new Pair2<>(NutritionMetrics.VITAMIN_B12_TOTAL, NutritionRecord.VITAMIN_B12_TOTAL), new Pair2<>(NutritionMetrics.VITAMIN_B6_TOTAL, NutritionRecord.VITAMIN_B6_TOTAL), new Pair2<>(NutritionMetrics.VITAMIN_C_TOTAL, NutritionRecord.VITAMIN_C_TOTAL), new Pair2<>(NutritionMetrics.VITAMIN_D_TOTAL, NutritionRecord.VITAMIN_D_TOTAL), new Pair2<>(NutritionMetrics.VITAMIN_E_TOTAL, NutritionRecord.VITAMIN_E_TOTAL), new Pair2<>(NutritionMetrics.VITAMIN_K_TOTAL, NutritionRecord.VITAMIN_K_TOTAL), new Pair2<>(NutritionMetrics.ZINC_TOTAL, NutritionRecord.ZINC_TOTAL));
    /**
     * Weight average, minimum and maximum, kept apart from the other mass-based nutrient totals in
     * nutritionMetrics.
     */
    public static final Object weightMetrics = MapUtils2.mapOfPairs(new Pair2<>(WeightMetrics.WEIGHT_AVG, WeightRecord.WEIGHT_AVG), new Pair2<>(WeightMetrics.WEIGHT_MIN, WeightRecord.WEIGHT_MIN), new Pair2<>(WeightMetrics.WEIGHT_MAX, WeightRecord.WEIGHT_MAX));
    /**
     * Power average, maximum and minimum, listed in that order rather than the average, minimum,
     * maximum order that the weight and height entries use.
     */
    public static final Object powerMetrics = MapUtils2.mapOfPairs(new Pair2<>(PowerMetrics.POWER_AVG, PowerRecord.POWER_AVG), new Pair2<>(PowerMetrics.POWER_MAX, PowerRecord.POWER_MAX), new Pair2<>(PowerMetrics.POWER_MIN, PowerRecord.POWER_MIN));
    /**
     * Typed like floorsMetrics, but the key yields the app's VolumeValue while the platform
     * aggregation yields Volume, so the two sides carry different value types.
     */
    public static final Map<MetricKey<VolumeValue>, AggregationType<Volume>> hydrationMetrics = MapUtils.singletonMapOf(new Pair2<>(HydrationMetrics.VOLUME_TOTAL, HydrationRecord.VOLUME_TOTAL));
}
