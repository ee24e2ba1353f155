// Stand-in for the PDF SDK's observable.ObservableData, what the measure-count tools' DAO (getAll)
// returns; nothing here observes it.
package observable;

public class ObservableData {
}
