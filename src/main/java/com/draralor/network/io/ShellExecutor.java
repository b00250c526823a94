/*
 * Runs one or more command lines through an sh or su process by writing them to its standard
 * input, then collects the exit code and, if asked, the standard output and error text into a
 * CommandResult. The single-command overload delegates to the array form with output capture
 * turned on. Streams are closed and a started process is destroyed whatever happens. Any exception
 * is printed rather than thrown, which leaves the exit code at -1.
 */
package com.draralor.network.io;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ShellExecutor {
	
	private final static String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/**
	 * 执行命令并且输出结果
	 */
	public static CommandResult runCommand(String command, boolean isRoot) {
		return runCommand(new String[] { command }, isRoot, true);
	}

	/**
	 * 批量命令并且返回结果
	 */
	public static CommandResult runCommand(String[] commands, boolean isRoot, boolean needResultMsg) {
		// -1 is what callers see when there are no commands, or when starting, writing to or
		// waiting for the shell throws.
		int result = -1;
		if (commands == null || commands.length == 0) {
			return new CommandResult(result, null, null);
		}

		Process process = null;
		BufferedReader successResult = null;
		BufferedReader errorResult = null;
		StringBuilder successMsg = null;
		StringBuilder errorMsg = null;

		DataOutputStream dos = null;

		try {
			process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
			dos = new DataOutputStream(process.getOutputStream());

			for (String command : commands) {
				if (command == null) {
					continue;
				}

				// Bytes use the platform default charset while output below is decoded as UTF-8;
				// the separator makes the shell run each entry as a line of its own.
				dos.write(command.getBytes());
				dos.writeBytes(LINE_SEPARATOR);
				dos.flush();
			}
			// The trailing exit makes the shell end, which closes its output streams so the
			// readLine loops below reach end of stream.
			dos.writeBytes("exit" + LINE_SEPARATOR);
			dos.flush();
			// 获取执行结果
			if (needResultMsg) {
				successMsg = new StringBuilder();
				errorMsg = new StringBuilder();
				successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
				errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
				String s;
				// Lines are joined with the separator between them and none after the last, so
				// output "a", "b" becomes "a" + separator + "b", and no output at all leaves an
				// empty string, not null.
				if ((s = successResult.readLine()) != null) {
					successMsg.append(s);
					while ((s = successResult.readLine()) != null) {
						successMsg.append(LINE_SEPARATOR).append(s);
					}
				}
				if ((s = errorResult.readLine()) != null) {
					errorMsg.append(s);
					while ((s = errorResult.readLine()) != null) {
						errorMsg.append(LINE_SEPARATOR).append(s);
					}
				}
			}
			// Waits only after the output has been read, so a full pipe cannot stall the shell.
			result = process.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (dos != null) {
					dos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (successResult != null) {
					successResult.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (errorResult != null) {
					errorResult.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (process != null) {
				process.destroy();
			}
		}

		// 封装结果
		CommandResult commandResult = new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null
				: errorMsg.toString());

		return commandResult;
	}

	/**
	 * result of command
	 */
	public static class CommandResult {

		/** Result of command **/
		public int exitCode;
		/** Success message of command result **/
		public String output;
		/** Error message of command result **/
		public String errorOutput;

		public CommandResult(int exitCode, String output, String errorOutput) {
			this.exitCode = exitCode;
			this.output = output;
			this.errorOutput = errorOutput;
		}
	}
}
