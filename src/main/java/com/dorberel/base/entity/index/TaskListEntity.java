package com.dorberel.base.entity.index;

/**
 * One task of the index task list (a type of TaskEntity only).
 */
public class TaskListEntity {
}
