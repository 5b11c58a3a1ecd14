/*
 * Returns the GradeTable that KoinLookup finds in the AppGraph, after dh.c_2.d.
 */
package app.di;

import app.graph.AppGraph;
import climb.grades.GradeTable;

public abstract class UploadProvider implements dh.d_2 {
    public static GradeTable getUpload(AppGraph graph) {
        return (GradeTable) dh.c_2.d(KoinLookup.INSTANCE.gradeTable(graph));
    }
}
