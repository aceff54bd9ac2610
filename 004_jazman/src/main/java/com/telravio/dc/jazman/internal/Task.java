package com.telravio.dc.jazman.internal;

import java.util.List;

/**
 * A task: its child tasks and operations, as links (GUIDs or DNs) into its scope.
 */
public class Task {
	private String m_name;
	private List<String> m_childTasks;
	private List<String> m_childOperations;

	public Task(String name, List<String> childTasks, List<String> childOperations) {
		m_name = name;
		m_childTasks = childTasks;
		m_childOperations = childOperations;
	}

	public String getName() {
		return m_name;
	}

	public List<String> getChildTasks() {
		return m_childTasks;
	}

	public List<String> getChildOperations() {
		return m_childOperations;
	}
}
