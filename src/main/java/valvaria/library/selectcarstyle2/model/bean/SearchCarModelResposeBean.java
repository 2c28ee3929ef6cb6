/*
 * Holds a car-model search result as a three-level tree of plain beans. The outer object carries a
 * code string, a message string and one DataBean. The DataBean carries a list of year groups, and
 * each group carries its year string and a list of model records. Every type is a mutable holder
 * with only the default constructor and get/set pairs; none of them validates, copies or derives a
 * value, so the tree holds exactly what the last setter calls stored. To reach a model, a caller
 * walks getData(), then getList(), then each group's getModel_list(), checking each step for null
 * because no field is initialised.
 */
package valvaria.library.selectcarstyle2.model.bean;

import java.util.List;

/**
 * Top of the tree; a fresh instance has code, message and data all null until the setters run, and
 * nothing here builds the nested objects on demand.
 */
public class SearchCarModelResposeBean {

    /**
     * Kept as a String, so a caller testing it against an expected value must use equals rather
     * than ==, which only compares references and can fail for equal text.
     */
    private String code;
    /**
     * Free text that sits beside code; no method here reads it or ties it to the value of code.
     */
    private String message;
    /**
     * Single payload object, null on a fresh instance; calling getData().getList() before setData
     * has run throws NullPointerException.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        // Stores the reference it is given, so later changes made to that DataBean through the
        // caller's own variable also show through getData.
        this.data = data;
    }

    /**
     * Static nested holder whose only state is the year-group list. It is a different type from
     * SearchVinBean.DataBean despite the shared simple name, so code that uses both must qualify
     * at least one of them.
     */
    public static class DataBean {
        /**
         * Each element is one year group, and the list may be null or empty. With groups holding 3
         * and 2 models, a full walk visits 5 ModelListBean records.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            // Returns the stored list itself, so adding or removing elements through the result
            // changes this bean's contents too.
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One year group, pairing a year string with the models filed under it. Nothing here
         * checks that each model's own style_year or market_year agrees with c_model_year.
         */
        public static class ListBean {

            /**
             * Group key held as text. Sorting groups with String.compareTo orders by characters,
             * which matches numeric order only while all values have the same number of digits:
             * "2019" sorts before "2020", but "999" sorts after "2020".
             */
            private String c_model_year;
            /**
             * May be null even when the group itself exists, so iterate only after a null check.
             */
            private List<ModelListBean> model_list;

            public String getC_model_year() {
                return c_model_year;
            }

            public void setC_model_year(String c_model_year) {
                this.c_model_year = c_model_year;
            }

            public List<ModelListBean> getModel_list() {
                // Hands back the same list reference that setModel_list stored, so edits made
                // through it are visible to every other holder of this group.
                return model_list;
            }

            public void setModel_list(List<ModelListBean> model_list) {
                this.model_list = model_list;
            }

            /**
             * One model record with flat attributes. Only id, accelerate_time and bore are not
             * String, so prices, sizes, counts and years all arrive as text and must be parsed by
             * the caller.
             */
            public static class ModelListBean {

                /**
                 * The only primitive field. It starts at 0, so a record whose id was never set
                 * cannot be told apart from one that was set to 0.
                 */
                private int id;
                /**
                 * A String, unlike the int id above, so comparisons on it go through equals and
                 * not numeric operators.
                 */
                private String level_id;
                private String factory_name;
                private String brand_name;
                private String series_name;
                private String model_name;
                private String sales_name;
                private String style_year;
                private String emission_standard;
                private String car_type;
                private String car_level;
                /**
                 * Text, not a number. Double.parseDouble throws NumberFormatException on
                 * non-numeric text and NullPointerException on null, so any parse needs a guard.
                 */
                private String guide_price;
                private String market_year;
                /**
                 * Stored apart from market_year, so combining the two into one value is left to
                 * the caller. If the result is sorted as text, a one-digit month needs padding
                 * first: "3" must become "03" to sort before "10".
                 */
                private String market_month;
                private String produce_year;
                /**
                 * produce_year and stop_year are independent Strings. A stop year earlier than the
                 * produce year is stored unchanged, because no setter compares them.
                 */
                private String stop_year;
                private String output_size;
                private String fuel_type;
                private String fuel_num;
                private String max_power;
                private String cylinder_num;
                /**
                 * Its own field, not computed from oil_use_city and oil_use_suburban, so the three
                 * values can disagree and setting one leaves the others as they were.
                 */
                private String oil_use_average;
                private String oil_use_city;
                private String oil_use_suburban;
                /**
                 * Declared as Object rather than String, so the getter may return any type or
                 * null. Callers should check with instanceof before casting, or a
                 * ClassCastException follows.
                 */
                private Object accelerate_time;
                private String speed_highest;
                private String engine_technology;
                /**
                 * Also typed Object, like accelerate_time, so the same instanceof check applies
                 * before using its value.
                 */
                private Object bore;
                /**
                 * transmission_type, transmission_desc and gears_num are separate fields; no code
                 * keeps them consistent or fills one from another.
                 */
                private String transmission_type;
                private String transmission_desc;
                private String gears_num;
                private String front_brake_type;
                private String rear_brake_type;
                private String front_suspension_type;
                private String rear_suspension_type;
                private String min_ground_distance;
                private String min_turn_radius;
                private String engine_position;
                private String drive_mode;
                private String body_type;
                /**
                 * The size fields from here through weight are independent Strings with no unit
                 * conversion. For example, a wheelbase larger than length is stored exactly as
                 * given.
                 */
                private String length;
                private String width;
                private String height;
                private String wheelbase;
                private String front_track;
                private String rear_wheel;
                private String weight;
                private String max_load_mass;
                private String tank_volume;
                private String luggage_volume;
                /**
                 * Counts kept as text: Integer.parseInt("5") yields 5, but parseInt throws
                 * NumberFormatException on null or on text such as "5-7".
                 */
                private String doors_num;
                private String seat_num;
                /**
                 * create_time and update_time are raw strings with no parsing here, so any format
                 * or ordering check belongs to the caller.
                 */
                private String create_time;
                private String update_time;
                /**
                 * Held as a String, not a boolean, so any test on it must compare text with
                 * equals; no method here interprets it.
                 */
                private String is_del;
                /**
                 * Stored separately from brand_name; no code derives one from the other, so both
                 * must be set if both will be read.
                 */
                private String brand_name_letter;
                /**
                 * A String while id is an int, so matching records on these two needs a conversion
                 * on one side, for example Integer.parseInt on the text.
                 */
                private String brand_id;

                /**
                 * Returns 0 when setId was never called, since int fields default to zero.
                 */
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getLevel_id() {
                    return level_id;
                }

                public void setLevel_id(String level_id) {
                    this.level_id = level_id;
                }

                public String getFactory_name() {
                    return factory_name;
                }

                public void setFactory_name(String factory_name) {
                    this.factory_name = factory_name;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }

                public String getSeries_name() {
                    return series_name;
                }

                public void setSeries_name(String series_name) {
                    this.series_name = series_name;
                }

                public String getModel_name() {
                    return model_name;
                }

                public void setModel_name(String model_name) {
                    this.model_name = model_name;
                }

                public String getSales_name() {
                    return sales_name;
                }

                public void setSales_name(String sales_name) {
                    this.sales_name = sales_name;
                }

                public String getStyle_year() {
                    return style_year;
                }

                public void setStyle_year(String style_year) {
                    this.style_year = style_year;
                }

                public String getEmission_standard() {
                    return emission_standard;
                }

                public void setEmission_standard(String emission_standard) {
                    this.emission_standard = emission_standard;
                }

                public String getCar_type() {
                    return car_type;
                }

                public void setCar_type(String car_type) {
                    this.car_type = car_type;
                }

                public String getCar_level() {
                    return car_level;
                }

                public void setCar_level(String car_level) {
                    this.car_level = car_level;
                }

                public String getGuide_price() {
                    return guide_price;
                }

                public void setGuide_price(String guide_price) {
                    this.guide_price = guide_price;
                }

                public String getMarket_year() {
                    return market_year;
                }

                public void setMarket_year(String market_year) {
                    this.market_year = market_year;
                }

                public String getMarket_month() {
                    return market_month;
                }

                public void setMarket_month(String market_month) {
                    this.market_month = market_month;
                }

                public String getProduce_year() {
                    return produce_year;
                }

                public void setProduce_year(String produce_year) {
                    this.produce_year = produce_year;
                }

                public String getStop_year() {
                    return stop_year;
                }

                public void setStop_year(String stop_year) {
                    this.stop_year = stop_year;
                }

                public String getOutput_size() {
                    return output_size;
                }

                public void setOutput_size(String output_size) {
                    this.output_size = output_size;
                }

                public String getFuel_type() {
                    return fuel_type;
                }

                public void setFuel_type(String fuel_type) {
                    this.fuel_type = fuel_type;
                }

                public String getFuel_num() {
                    return fuel_num;
                }

                public void setFuel_num(String fuel_num) {
                    this.fuel_num = fuel_num;
                }

                public String getMax_power() {
                    return max_power;
                }

                public void setMax_power(String max_power) {
                    this.max_power = max_power;
                }

                public String getCylinder_num() {
                    return cylinder_num;
                }

                public void setCylinder_num(String cylinder_num) {
                    this.cylinder_num = cylinder_num;
                }

                public String getOil_use_average() {
                    return oil_use_average;
                }

                public void setOil_use_average(String oil_use_average) {
                    this.oil_use_average = oil_use_average;
                }

                public String getOil_use_city() {
                    return oil_use_city;
                }

                public void setOil_use_city(String oil_use_city) {
                    this.oil_use_city = oil_use_city;
                }

                public String getOil_use_suburban() {
                    return oil_use_suburban;
                }

                public void setOil_use_suburban(String oil_use_suburban) {
                    this.oil_use_suburban = oil_use_suburban;
                }

                /**
                 * Returns whatever Object was last set, possibly null; the static type gives
                 * callers no guarantee about its runtime class.
                 */
                public Object getAccelerate_time() {
                    return accelerate_time;
                }

                public void setAccelerate_time(Object accelerate_time) {
                    this.accelerate_time = accelerate_time;
                }

                public String getSpeed_highest() {
                    return speed_highest;
                }

                public void setSpeed_highest(String speed_highest) {
                    this.speed_highest = speed_highest;
                }

                public String getEngine_technology() {
                    return engine_technology;
                }

                public void setEngine_technology(String engine_technology) {
                    this.engine_technology = engine_technology;
                }

                /**
                 * Same contract as getAccelerate_time: any runtime type or null may come back.
                 */
                public Object getBore() {
                    return bore;
                }

                public void setBore(Object bore) {
                    this.bore = bore;
                }

                public String getTransmission_type() {
                    return transmission_type;
                }

                public void setTransmission_type(String transmission_type) {
                    this.transmission_type = transmission_type;
                }

                public String getTransmission_desc() {
                    return transmission_desc;
                }

                public void setTransmission_desc(String transmission_desc) {
                    this.transmission_desc = transmission_desc;
                }

                public String getGears_num() {
                    return gears_num;
                }

                public void setGears_num(String gears_num) {
                    this.gears_num = gears_num;
                }

                public String getFront_brake_type() {
                    return front_brake_type;
                }

                public void setFront_brake_type(String front_brake_type) {
                    this.front_brake_type = front_brake_type;
                }

                public String getRear_brake_type() {
                    return rear_brake_type;
                }

                public void setRear_brake_type(String rear_brake_type) {
                    this.rear_brake_type = rear_brake_type;
                }

                public String getFront_suspension_type() {
                    return front_suspension_type;
                }

                public void setFront_suspension_type(String front_suspension_type) {
                    this.front_suspension_type = front_suspension_type;
                }

                public String getRear_suspension_type() {
                    return rear_suspension_type;
                }

                public void setRear_suspension_type(String rear_suspension_type) {
                    this.rear_suspension_type = rear_suspension_type;
                }

                public String getMin_ground_distance() {
                    return min_ground_distance;
                }

                public void setMin_ground_distance(String min_ground_distance) {
                    this.min_ground_distance = min_ground_distance;
                }

                public String getMin_turn_radius() {
                    return min_turn_radius;
                }

                public void setMin_turn_radius(String min_turn_radius) {
                    this.min_turn_radius = min_turn_radius;
                }

                public String getEngine_position() {
                    return engine_position;
                }

                public void setEngine_position(String engine_position) {
                    this.engine_position = engine_position;
                }

                public String getDrive_mode() {
                    return drive_mode;
                }

                public void setDrive_mode(String drive_mode) {
                    this.drive_mode = drive_mode;
                }

                public String getBody_type() {
                    return body_type;
                }

                public void setBody_type(String body_type) {
                    this.body_type = body_type;
                }

                public String getLength() {
                    return length;
                }

                public void setLength(String length) {
                    this.length = length;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public String getWheelbase() {
                    return wheelbase;
                }

                public void setWheelbase(String wheelbase) {
                    this.wheelbase = wheelbase;
                }

                public String getFront_track() {
                    return front_track;
                }

                public void setFront_track(String front_track) {
                    this.front_track = front_track;
                }

                public String getRear_wheel() {
                    return rear_wheel;
                }

                public void setRear_wheel(String rear_wheel) {
                    this.rear_wheel = rear_wheel;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public String getMax_load_mass() {
                    return max_load_mass;
                }

                public void setMax_load_mass(String max_load_mass) {
                    this.max_load_mass = max_load_mass;
                }

                public String getTank_volume() {
                    return tank_volume;
                }

                public void setTank_volume(String tank_volume) {
                    this.tank_volume = tank_volume;
                }

                public String getLuggage_volume() {
                    return luggage_volume;
                }

                public void setLuggage_volume(String luggage_volume) {
                    this.luggage_volume = luggage_volume;
                }

                public String getDoors_num() {
                    return doors_num;
                }

                public void setDoors_num(String doors_num) {
                    this.doors_num = doors_num;
                }

                public String getSeat_num() {
                    return seat_num;
                }

                public void setSeat_num(String seat_num) {
                    this.seat_num = seat_num;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getIs_del() {
                    return is_del;
                }

                public void setIs_del(String is_del) {
                    this.is_del = is_del;
                }

                public String getBrand_name_letter() {
                    return brand_name_letter;
                }

                public void setBrand_name_letter(String brand_name_letter) {
                    this.brand_name_letter = brand_name_letter;
                }

                public String getBrand_id() {
                    return brand_id;
                }

                /**
                 * Like every setter in this class, it only assigns, so setting the same field
                 * twice keeps just the second value.
                 */
                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }
            }
        }
    }
}
