/*
 * Gson model of the report choices: a list of named report types plus one link URL, readable only
 * through getters.
 */
package com.ixvirio.app.xlove.party.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the report reasons.
 */
public class PartyReportTypesEntity implements Serializable {
    /**
     * The snake_case field names match the JSON keys under Gson's default field naming.
     */
    private List<ReportTypes> report_types;
    private String jump_url;

    public List<ReportTypes> getReport_types() {
        return report_types;
    }

    public String getJump_url() {
        return jump_url;
    }

    public static class ReportTypes implements Serializable {
        private String name;
        /**
         * Numeric type code kept as sent; nothing here maps it.
         */
        private int types;

        public String getName() {
            return name;
        }

        public int getTypes() {
            return types;
        }
    }
}
