package com.sytenix

/**
 * Something that holds resources of its own (tasks, trackers).
 */
public interface Resourceable
