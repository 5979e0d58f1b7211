/*
 * Describes a team-network response parsed by Gson. It holds a status string plus a data object
 * with total and active counts, an expected income figure and a list of team records, each with
 * its own total, active and earning values. The outer class and both nested classes implement
 * Serializable, so a parsed response can be serialized as one object graph.
 */
package com.ci.vidmani.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every object reachable from a serialized instance to be serializable,
 * which is why DataBean and TeamBean implement the interface too.
 */
public class MyNetworkItem implements Serializable {

    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Unlike GiftPojo's string counters, these are an int and a float. Gson converts the JSON
         * numbers directly, rejects non-numeric text with a parse error, and leaves 0 when a key
         * is missing.
         */
        @SerializedName("total_team")
        private int totalTeam;
        @SerializedName("active_team")
        private int activeTeam;
        @SerializedName("exp_income")
        private float expIncome;
        /**
         * Stays null when the response has no team key, while an empty JSON array gives an empty
         * list, so callers must handle both.
         */
        @SerializedName("team")
        private List<TeamBean> team;

        public int getTotalTeam() {
            return totalTeam;
        }

        public void setTotalTeam(int totalTeam) {
            this.totalTeam = totalTeam;
        }

        public int getActiveTeam() {
            return activeTeam;
        }

        public void setActiveTeam(int activeTeam) {
            this.activeTeam = activeTeam;
        }

        public List<TeamBean> getTeam() {
            return team;
        }

        public float getExpIncome() {
            return expIncome;
        }

        public void setExpIncome(float expIncome) {
            this.expIncome = expIncome;
        }

        public void setTeam(List<TeamBean> team) {
            this.team = team;
        }

        /**
         * Each element of the team list. A missing total, active or earning key reads back as 0,
         * which is indistinguishable from a real zero.
         */
        public static class TeamBean implements Serializable {

            @SerializedName("total")
            private int total;
            @SerializedName("active")
            private int active;
            @SerializedName("earning")
            private float earning;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getActive() {
                return active;
            }

            public void setActive(int active) {
                this.active = active;
            }

            public float getEarning() {
                return earning;
            }

            public void setEarning(float earning) {
                this.earning = earning;
            }
        }
    }
}
