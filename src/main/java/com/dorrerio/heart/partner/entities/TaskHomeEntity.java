/*
 * Bundles a list of task items with one schedule summary, both given to the constructor and
 * replaceable through setters; the references are stored and returned as given, without copying.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

public class TaskHomeEntity {
    /**
     * May be null or shared with the caller, since no copy or check is made; changes to that list
     * elsewhere show here.
     */
    private List<TaskItemEntity> taskItemEntityList;
    private TaskScheduleEntity taskScheduleEntity;

    public TaskHomeEntity(List<TaskItemEntity> taskItemEntityList, TaskScheduleEntity taskScheduleEntity) {
        this.taskItemEntityList = taskItemEntityList;
        this.taskScheduleEntity = taskScheduleEntity;
    }

    public List<TaskItemEntity> getTaskItemEntityList() {
        return taskItemEntityList;
    }

    public void setTaskItemEntityList(List<TaskItemEntity> taskItemEntityList) {
        this.taskItemEntityList = taskItemEntityList;
    }

    public TaskScheduleEntity getTaskScheduleEntity() {
        return taskScheduleEntity;
    }

    public void setTaskScheduleEntity(TaskScheduleEntity taskScheduleEntity) {
        this.taskScheduleEntity = taskScheduleEntity;
    }
}
