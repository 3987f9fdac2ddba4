/*
 * Maps one province of a four-level area tree, where each level keeps its own ID and NAME.
 * Implementing IPickerViewData lets the pickerview library list provinces directly.
 */
package com.apps.qunfang.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

// One province of assets/area.json: {"ID", "NAME", "city": [{"ID", "NAME", "district": [{"ID", "NAME", "street": [{"ID", "NAME"}]}]}]}
public class JsonBean implements IPickerViewData {
    private String ID, NAME;
    private List<CityBean> city;

    public String getID() { return ID; }
    public String getNAME() { return NAME; }
    public List<CityBean> getCity() { return city; }

    @Override
    public String getPickerViewText() {
        // The picker label is NAME alone, so two provinces with the same NAME look identical in
        // the picker.
        return NAME;
    }

    /**
     * CityBean and its nested types do not implement IPickerViewData, so only the province level
     * has a getPickerViewText; lower levels expose their label through getNAME.
     */
    public static class CityBean {
        private String ID, NAME;
        private List<DistrictBean> district;

        public String getID() { return ID; }
        public String getNAME() { return NAME; }
        public List<DistrictBean> getDistrict() { return district; }

        public static class DistrictBean {
            private String ID, NAME;
            private List<StreetBean> street;

            public String getID() { return ID; }
            public String getNAME() { return NAME; }
            public List<StreetBean> getStreet() { return street; }

            public static class StreetBean {
                private String ID, NAME;

                public String getID() { return ID; }
                public String getNAME() { return NAME; }
            }
        }
    }
}
