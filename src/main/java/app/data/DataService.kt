package app.data

/** The data service that the application component provides (AppModule.dataService); no member is called yet. */
interface DataService
