// Stand-in for the ad SDK's database transaction type.
package ipc.binder;

public interface do1 {
    Object saveAndSchedule(Object database);
}
