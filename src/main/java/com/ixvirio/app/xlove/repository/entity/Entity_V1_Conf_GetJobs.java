/*
 * Maps a job list in which each Job has a title, a logo colour and name, and a list of child
 * strings.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class Entity_V1_Conf_GetJobs {
    public List<Job> list;

    public class Job {
        public String title;
        public String logo_color;
        public String logo_name;
        public List<String> child;
    }
}
